package com.jalvolin.bargify.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvolin.bargify.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists a bargain's comments: body, author and how long ago each was posted.
 */
public class CommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private JSONArray comments;

    public CommentAdapter(Activity activity, LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * A null array (no comments in the reply) shows no rows.
     */
    public void setComments(JSONArray comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return comments.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_comment, parent, false);
        }

        JSONObject comment = getItem(position);
        ((TextView) convertView.findViewById(R.id.row_comment_body)).setText(comment.optString("body"));
        ((TextView) convertView.findViewById(R.id.row_comment_author)).setText(comment.optString("username"));
        ((TextView) convertView.findViewById(R.id.row_comment_time)).setText(comment.optString("time_ago"));

        return convertView;
    }
}
