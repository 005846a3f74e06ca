package com.jalvolin.bargify.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvolin.bargify.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists a bargain's comments: body, author and how long ago each was posted.
 */
public class CommentAdapter extends RowAdapter<JSONObject> {

    public CommentAdapter(Activity activity, LayoutInflater inflater) {
        super(inflater, R.layout.row_comment);
    }

    public void setComments(JSONArray comments) {
        setRows(objects(comments));
    }

    @Override
    void bindRow(View row, JSONObject comment) {
        setText(row, R.id.row_comment_body, comment.optString("body"));
        setText(row, R.id.row_comment_author, comment.optString("username"));
        setText(row, R.id.row_comment_time, comment.optString("time_ago"));
    }
}
