/*
 * Checks that EmailComposer.compose fills a SEND intent with a plain/text type, a single fixed
 * recipient, and the subject and body it is given.
 */
package com.fenbevel.common.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmailComposerTest {

    @Test
    public void composeFillsTheForm() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        EmailComposer.compose(intent, "Un chiste", "—Tan, tan.");
        assertEquals("plain/text", intent.getType());
        // The recipient comes from compose itself, not from its arguments.
        assertArrayEquals(new String[] {"contact@mail.example"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Un chiste", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("—Tan, tan.", intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
