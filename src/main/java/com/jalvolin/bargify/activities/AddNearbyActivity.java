package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.model.Place;
import com.jalvolin.bargify.util.FormValidator;

import java.io.FileNotFoundException;

public class AddNearbyActivity extends BaseActivity {

    private static final int PICK_PHOTO = 2;
    static final int PICK_PLACE = 3;
    private static final String DATA_TAG = "retained_data";

    EditText titleField;
    EditText descriptionField;
    ImageView photoView;
    TextView placeName;
    RetainedDataFragment dataFragment;

    final void showPhotoPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO);
    }

    final void onCreateClicked() {
        if (FormValidator.isRequired(titleField)) {
            String title = titleField.getText().toString();
            String description = descriptionField.getText().toString();
            showProgress("Loading", "Creating bargain");
            getApiClient().createBargain(title, description, photoView, dataFragment.getPlace(),
                    new AddNearbyImageResponseHandler(this, photoView));
        } else {
            showToast("Please enter a title");
        }
    }

    final void showCreateError() {
        hideProgress();
        showAlert("Whoops!", "There was a problem creating your bargain");
    }

    final void openBargainList() {
        hideProgress();
        startActivity(new Intent(this, AllBargainsActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == PICK_PLACE) {
            Place place = (Place) data.getSerializableExtra("place");
            dataFragment.setPlace(place);
            placeName.setText(place.getName());
        } else if (requestCode == PICK_PHOTO) {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                photoView.setImageBitmap(bitmap);
                dataFragment.setBitmap(bitmap);
            } catch (FileNotFoundException e) {
                showToast("Could not open the photo");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_nearby);

        titleField = (EditText) findViewById(R.id.title_field);
        descriptionField = (EditText) findViewById(R.id.description_field);
        photoView = (ImageView) findViewById(R.id.photo_view);
        placeName = (TextView) findViewById(R.id.place_name);

        Button btnPhoto = (Button) findViewById(R.id.btn_photo);
        btnPhoto.setOnClickListener(new AddNearbyPhotoListener(this));

        Button btnPlace = (Button) findViewById(R.id.btn_place);
        btnPlace.setOnClickListener(new AddNearbyLocationListener(this));

        Button btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new AddNearbySaveListener(this));

        // The retained fragment outlives a rotation, so a picked photo and place come back from it.
        dataFragment = (RetainedDataFragment) getSupportFragmentManager().findFragmentByTag(DATA_TAG);

        if (dataFragment == null) {
            dataFragment = new RetainedDataFragment();
            getSupportFragmentManager().beginTransaction().add(dataFragment, DATA_TAG).commit();
        }

        if (dataFragment.getBitmap() != null) {
            photoView.setImageBitmap(dataFragment.getBitmap());
        }

        if (dataFragment.getPlace() != null) {
            placeName.setText(dataFragment.getPlace().getName());
        }
    }
}
