/*
 * Lists a bargain's comments and lets the user post a new one, with the bargain id read from the
 * launching intent's bargainID extra. Loading and posting each open a progress dialog and hand
 * this activity to a response handler; the post handler also gets the bargain id.
 */
package com.jalvolin.bargify.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.adapters.CommentAdapter;
import com.jalvolin.bargify.util.FormValidator;

public class CommentsActivity extends BaseActivity {

    ListView listView;
    CommentAdapter adapter;
    EditText commentField;
    String bargainId;

    void submitComment(Button btnPostComment)
    {
        // The posted text is trimmed, while the validator checks the field itself.
        String comment = commentField.getText().toString().trim();

        if (isCommentValid()) {
            sendComment(comment, bargainId);
        }
        else {
            showToast("Please enter a comment");
        }
    }

    final void loadComments(String bargainId)
    {
        showProgress("Loading", "Getting comments");
        getApiClient().listComments(bargainId, new LoadCommentsResponseHandler(this));
    }

    private void sendComment(String comment, String bargainId)
    {
        showProgress("Loading", "Posting comment");
        getApiClient().postComment(comment, bargainId, new PostCommentResponseHandler(this, bargainId));
    }

    private boolean isCommentValid()
    {
        return FormValidator.isRequired(commentField);
    }

    /**
     * Dismisses the progress dialog before alerting so the two never stack.
     */
    final void showCommentsError()
    {
        hideProgress();
        showAlert("Whoops!", "There was a problem getting comments");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        loadAds(null);

        commentField = (EditText) findViewById(R.id.comment_edit_text);

        Button btnPostComment = (Button) findViewById(R.id.btn_post_comment);
        btnPostComment.setOnClickListener(new CommentsButtonListener(this));

        listView = (ListView) findViewById(R.id.comments_listview);

        adapter = new CommentAdapter(this, getLayoutInflater());
        listView.setAdapter(adapter);

        // Extras must hold bargainID; the id is kept for later posts.
        bargainId = getIntent().getExtras().getString("bargainID");
        loadComments(bargainId);
    }
}
