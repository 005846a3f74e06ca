package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.util.FormValidator;

public class AddOnlineActivity extends BaseActivity {

    static final int PICK_URL = 1;

    EditText urlField;
    EditText titleField;
    EditText descriptionField;

    private boolean isFormValid() {
        // Both checks run, so each empty field shows its error.
        boolean valid = FormValidator.isRequired(urlField);
        valid = FormValidator.isRequired(titleField) ? valid : false;
        return valid;
    }

    final void onCreateClicked() {
        if (isFormValid()) {
            String url = urlField.getText().toString();
            String title = titleField.getText().toString();
            String description = descriptionField.getText().toString();
            showProgress("Loading", "Creating bargain");
            getApiClient().createOnlineBargain(url, title, description, new AddOnlineResponseHandler(this));
        } else {
            showToast("Please enter a URL and a title");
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

        if (requestCode == PICK_URL && resultCode == RESULT_OK) {
            urlField.setText(data.getStringExtra("choosen_url"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_online);

        urlField = (EditText) findViewById(R.id.url_field);
        titleField = (EditText) findViewById(R.id.title_field);
        descriptionField = (EditText) findViewById(R.id.description_field);

        Button btnBrowse = (Button) findViewById(R.id.btn_browse);
        btnBrowse.setOnClickListener(new AddOnlineBrowseListener(this));

        Button btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new AddOnlineSaveListener(this));
    }
}
