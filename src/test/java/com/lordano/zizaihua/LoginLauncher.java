package com.lordano.zizaihua;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would, in Robolectric, against the server at BASE_URL: builds the
 * launcher screen, prints what it shows and saves a picture of it to target/login.png. Not a test:
 * run it with mvn test -Dtest=LoginLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginLauncher {

    @Test
    public void launch() throws Exception {
        // setup() takes the screen through create, start, resume and visible, so the decor view
        // has been measured. createBitmap needs a nonzero width and height.
        View root = Robolectric.buildActivity(LoginActivity.class).setup().get().getWindow().getDecorView();
        print(root);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes the drawing produce real pixels.
        root.draw(new Canvas(picture));
        // The target directory must already exist, or the write fails.
        try (FileOutputStream out = new FileOutputStream("target/login.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/login.png");
    }

    /**
     * Walks the views depth first and prints only TextViews that are shown. An empty one prints
     * its hint in brackets.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
