/*
 * Shows one bargain fetched by id and lets the user like it, open its comments and share it by
 * Twitter, Facebook or email. onCreate wires click listener objects that hold this activity, reads
 * the bargain id from the launching intent and asks the API for the bargain, handing this activity
 * to the response handler. bindBargain fills the views from the bargain JSON and sets shareLink,
 * which every share path reads. Sharing therefore only has a real link after a bargain has been
 * bound.
 */
package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolin.bargify.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BargainDetailActivity extends BaseActivity
{

    /**
     * Set once in onCreate from the bargainID extra; the like and comments actions send it on.
     */
    private String bargainId;
    private String shareLink;

    /**
     * The response handler receives the button so it can update the icon once the vote toggle is
     * answered.
     */
    void toggleLike(ImageButton btnLike)
    {
        getApiClient().toggleVote(bargainId, new BargainLikeResponseHandler(this, btnLike));
    }

    /**
     * The blue heart marks a liked bargain, the plain heart an unliked one.
     */
    void setLikeIcon(ImageButton btnLike, boolean liked)
    {
        if (liked) {
            btnLike.setImageResource(R.drawable.ic_heart_blue);
        } else {
            btnLike.setImageResource(R.drawable.ic_heart);
        }
    }

    void bindBargain(JSONObject bargainObject)
    {
        ImageView cover = (ImageView) findViewById(R.id.img_cover);
        TextView title = (TextView) findViewById(R.id.text_title);
        TextView desc = (TextView) findViewById(R.id.text_description);
        TextView time = (TextView) findViewById(R.id.text_time_ago);
        TextView likes = (TextView) findViewById(R.id.text_likes);
        TextView comments = (TextView) findViewById(R.id.text_comments);
        TextView views = (TextView) findViewById(R.id.text_views);
        TextView placeName = (TextView) findViewById(R.id.text_place_name);
        TextView placeAddress = (TextView) findViewById(R.id.text_place_address);

        // optString gives an empty string when a key is missing, so absent text fields show blank
        // rather than failing.
        title.setText(bargainObject.optString("title"));

        // optString returns the text "null" for a JSON null, so that text marks an absent field.
        if (!bargainObject.optString("description").equals("null")) {

            String bargainText = bargainObject.optString("description");

            // The bargain URL, when present, is appended directly to the description text.
            if (bargainObject.optString("bargain_url") != null && !bargainObject.optString("bargain_url").equals("null")) {
                bargainText += bargainObject.optString("bargain_url");
            }

            desc.setText(bargainText);
        }
        else if (!bargainObject.optString("bargain_url").equals("null")) {
            desc.setText(bargainObject.optString("bargain_url"));
        }
        else {
            desc.setVisibility(View.GONE);
        }

        time.setText(bargainObject.optString("time_ago"));
        // Counts are the server's text plus a label, e.g. a cached_votes_total of 12 reads as 12
        // likes.
        likes.setText(bargainObject.optString("cached_votes_total") + " likes");
        comments.setText(bargainObject.optString("total_comments") + " comments");
        views.setText(bargainObject.optString("view_count") + " views");

        if (!bargainObject.optString("place_name").equals("null")) {
            placeName.setText(bargainObject.optString("place_name"));
        }
        else {
            placeName.setVisibility(View.GONE);
        }

        if (!bargainObject.optString("place_address").equals("null")) {
            placeAddress.setText(bargainObject.optString("place_address"));
        }
        else {
            placeAddress.setVisibility(View.GONE);
        }

        // optBoolean is false when the key is missing, so the icon then shows not liked.
        boolean isLiked = bargainObject.optBoolean("is_voted_by_user");
        ImageButton btnLike = (ImageButton) findViewById(R.id.image_btn_like);
        setLikeIcon(btnLike, isLiked);

        // Joins the site host from resources with the bargain's relative link; each share text
        // ends in this value.
        shareLink = getApplicationContext().getResources().getString(R.string.bargify_website_host) + bargainObject.optString("link_to_bargain");

        // A photo is loaded only when the key exists and its URL does not name the missing.png
        // image; otherwise the cover is hidden.
        if (bargainObject.has("photo_url_medium") && !bargainObject.optString("photo_url_medium").contains("missing.png")) {
            String imgUrl = bargainObject.optString("photo_url_medium");
            Picasso.with(getApplicationContext())
                    .load(imgUrl)
                    .placeholder(R.drawable.image_placeholder)
                    .into(cover);
        } else {
            cover.setVisibility(View.GONE);
        }

        // Banner ads are requested without a location.
        loadAds(null);
    }

    void openComments(ImageButton btnComments)
    {
        Intent intent = new Intent(this, CommentsActivity.class);
        intent.putExtra("bargainID", bargainId);
        startActivity(intent);
    }

    /**
     * Returns the default text unless via is twi, face or mail; face gives the bare link, and mail
     * uses percent-encoded line breaks because the text goes into a mailto URI.
     */
    private String shareText(String via)
    {
        String shareText = "I found this great bargain on Bargify. Thought you might be interested: " + this.shareLink;

        if (via.equals("twi")) {
            shareText = "I found this great bargain using the Bargify app. Check it out:  " + this.shareLink;
        }
        else if (via.equals("face")) {
            shareText = this.shareLink;
        }
        else if (via.equals("mail")) {
            shareText = "Howdy, %0A%0AI found this great bargain using the Bargify app. You might be interested:%0A%0A" + this.shareLink;
        }

        return shareText;
    }

    void sendByEmail(ImageButton btnEmail)
    {
        // ACTION_SENDTO with a mailto URI limits the choices to email apps, with subject and body
        // carried as query parameters.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(
                Uri.parse(
                        "mailto: " +
                        "?subject=" + this.shareSubject() +
                        "&body=" + shareText("mail")
                )
        );

        startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**
     * Shares plain text only through installed apps whose lowercased package or activity name
     * contains app, so app must be lowercase to match.
     */
    final void shareToApps(String app)
    {
        final List<Intent> targetShareIntents = new ArrayList<Intent>();
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // The generic send intent serves only to list every activity that accepts plain text.
        List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);

        if(!resInfos.isEmpty()) {

            for(ResolveInfo resInfo : resInfos){

                Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");

                boolean matchesFilter = resInfo.activityInfo.packageName.toLowerCase().contains(app) ||
                        resInfo.activityInfo.name.toLowerCase().contains(app);

                // Each match gets its own intent pinned to that package, carrying the text for
                // that channel.
                if (matchesFilter) {

                    String text = shareText(app);
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    targetedShareIntent.setPackage(resInfo.activityInfo.packageName);
                    targetShareIntents.add(targetedShareIntent);
                }
            }

            // no installed app matches the filter
            if (targetShareIntents.isEmpty()) {
                return;
            }

            // The chooser is built around the first match and the rest go in as extra initial
            // intents; e.g. with three matches, one is the base target and two are added.
            Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Select app to share");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
            startActivity(chooserIntent);
        }
    }

    private void loadBargain(String bargainId)
    {
        getApiClient().getBargain(bargainId, new BargainDetailResponseHandler(this));
    }

    private String shareSubject()
    {
        return "Check out this bargain I found";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_detail);

        ImageButton btnLike = (ImageButton) findViewById(R.id.image_btn_like);
        btnLike.setOnClickListener(new BargainVoteClickListener(this));

        ImageButton btnComments = (ImageButton) findViewById(R.id.image_btn_comment);
        btnComments.setOnClickListener(new BargainCommentsClickListener(this));

        ImageButton btnTwi = (ImageButton) findViewById(R.id.image_btn_twitter);
        btnTwi.setOnClickListener(new TwitterShareClickListener(this));

        ImageButton btnFace = (ImageButton) findViewById(R.id.image_btn_facebook);
        btnFace.setOnClickListener(new FacebookShareClickListener(this));

        ImageButton btnEmail = (ImageButton) findViewById(R.id.image_btn_email);
        btnEmail.setOnClickListener(new BargainDetailButtonListener(this));

        // The launching intent must carry extras holding bargainID.
        bargainId = getIntent().getExtras().getString("bargainID");

        // An empty id skips the request, leaving the layout unfilled.
        if (bargainId.length() > 0) {
            loadBargain(bargainId);
        }
    }
}
