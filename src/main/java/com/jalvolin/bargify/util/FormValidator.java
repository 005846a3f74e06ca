/*
 * Static checks for text fields: each trims the text, clears any earlier error, then sets an error
 * message on failure and returns whether the field passed.
 */
package com.jalvolin.bargify.util;

import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

public class FormValidator {

    public static boolean isRequired(EditText text){
        String value = text.getText().toString().trim();
        text.setError(null);
        if( value.length() == 0 ) {
            text.setError("required");
            return false;
        }
        return true;
    }

    /**
     * With allowEmpty true, text of only spaces trims to empty, valid starts true, the checks are
     * skipped and true returns.
     */
    public static boolean validatePattern(EditText text, String pattern, String message, boolean allowEmpty){
        String value = text.getText().toString().trim();
        boolean valid = allowEmpty && value.length() == 0;
        text.setError(null);
        // An empty field passes only when allowed; otherwise it fails via isRequired, and any
        // other text is tested against the pattern.
        if( !valid && isRequired(text) ) {
            if( !Pattern.matches(pattern, value) ) {
                text.setError(message);
            } else {
                valid = true;
            }
        }
        return valid;
    }

    public static boolean isValidEmail(EditText text, boolean allowEmpty){
        return validatePattern(text, "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", "invalid email", allowEmpty);
    }

    /**
     * Only value is trimmed, so text 'abc' against other ' abc' passes, while against 'abc' it
     * fails.
     */
    public static boolean isFilledAndDiffers(TextView text, String other){
        String value = text.getText().toString().trim();
        text.setError(null);
        if( value.length() == 0 ){
            text.setError( "required" );
        } else if ( value.equals( other ) ){
            text.setError( "required" );
        } else {
            return true;
        }
        return false;
    }
}
