/*
 * Form that recommends the current job to a friend. send checks the four fields in form order and
 * shows a toast for the first empty one. Only when all four are filled does it start
 * RecommendJobTask, with the values in the order sender name, friend's name, friend's email,
 * comment. The task reads them by that position.
 */
package com.pridenix;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class RecommendJobActivity extends MenuWrapperActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_job);

        setupUI(findViewById(R.id.parent));

        showBackButton();
    }

    public void send(View view)
    {
        EditText fromName = (EditText)findViewById(R.id.fromName);
        EditText toName = (EditText)findViewById(R.id.toName);
        EditText toEmail = (EditText)findViewById(R.id.toEmail);
        EditText comment = (EditText)findViewById(R.id.comment);

        String fromNameValue = fromName.getText().toString();
        String toNameValue = toName.getText().toString();
        String toEmailValue = toEmail.getText().toString();
        String commentValue = comment.getText().toString();

        // Only the first empty field is reported. For example, if the friend's name and the
        // comment are both empty, only the friend's-name message appears. Values are not trimmed,
        // so a field holding only spaces passes.
        if (fromNameValue.length() == 0)
            Toast.makeText(this, R.string.field_error_empty_value_name, Toast.LENGTH_SHORT).show();
        else if (toNameValue.length() == 0)
            Toast.makeText(this, R.string.field_error_empty_value_friends_name, Toast.LENGTH_SHORT).show();
        else if (toEmailValue.length() == 0)
            Toast.makeText(this, R.string.field_error_empty_value_friends_email, Toast.LENGTH_SHORT).show();
        else if (commentValue.length() == 0)
            Toast.makeText(this, R.string.field_error_empty_value_comment, Toast.LENGTH_SHORT).show();
        else
            new RecommendJobTask(this).execute(fromNameValue, toNameValue, toEmailValue, commentValue);
    }
}
