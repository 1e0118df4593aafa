package com.fenbevel.common.email;

import android.content.Intent;

public abstract class EmailComposer {
    private static final String[] EMAIL_TO = {"contact@mail.example"};

    /**
     * Blocks instances and outside subclasses; only static use.
     */
    private EmailComposer() {

    }

    /**
     * Compose an email
     *
     * @param intent Intent that contains the form
     * @param asunto Subject
     * @param mensaje Body
     */
    public static void compose(final Intent intent, final String asunto, final String mensaje) {
        intent.setType("plain/text");
        // EXTRA_EMAIL is read as a String array, so the single recipient stays wrapped in one.
        intent.putExtra(Intent.EXTRA_EMAIL, EMAIL_TO);
        intent.putExtra(Intent.EXTRA_SUBJECT, asunto);
        intent.putExtra(Intent.EXTRA_TEXT, mensaje);

    }
}
