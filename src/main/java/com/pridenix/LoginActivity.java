/*
 * Log-in and registration screen. The buttons read the text fields on the UI thread and hand them
 * to LoginTask or RegistrationTask, which run the calls in the background.
 */
package com.pridenix;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Log-in screen, started by the menu while nobody is signed in; it also registers new users.
 */
public class LoginActivity extends MenuWrapperActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // Touching anything outside a text field hides the keyboard.
        setupUI(findViewById(R.id.parent));

        showBackButton();
    }

    public void login(View view)
    {
        new LoginTask(this).execute(getFieldText(R.id.username), getFieldText(R.id.password));
    }

    public void register(View view)
    {
        // Parameters go in the order email, username, password.
        new RegistrationTask(this).execute(getFieldText(R.id.email), getFieldText(R.id.username), getFieldText(R.id.password));
    }

    private String getFieldText(int id)
    {
        return ((EditText)findViewById(id)).getText().toString();
    }
}
