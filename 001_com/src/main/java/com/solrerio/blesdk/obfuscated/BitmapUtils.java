package com.solrerio.blesdk.obfuscated;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.content.ContentUris;
import android.graphics.Rect;
import android.provider.ContactsContract;
import com.portfolio.platform.PortfolioApp;
import com.solrerio.wearables.fsl.contact.Contact;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps for the views: decoded from a stream within a size, drawn from a drawable, a view or
 * a name's initials, copied; and the intent that picks a picture.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Decodes the stream and scales the picture down, keeping its proportions, to fit within maxWidth x maxHeight.
     * Returns null when the stream holds no picture.
     */
    public static Bitmap decodeBitmap(InputStream inputStream, int maxWidth, int maxHeight) {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Draws the drawable over a width x height bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the drawable at its own size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        return drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * The centred square of the bitmap, so a round view scales it without stretching.
     */
    public static Bitmap createCenterBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    /**
     * A mutable copy, so the caller may change it without touching the source.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }

    /**
     * The avatar of a user without a picture: the initials of the name (up to two words), white on
     * a solid square.
     */
    public static Bitmap textToBitmap(String name) {
        StringBuilder initials = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        int size = 200;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0x5C, 0x6B, 0x7A));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = size / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(initials.toString(), size / 2f, baseline, paint);
        return bitmap;
    }

    /**
     * What the view shows now, drawn at its laid-out size.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * An intent that lets the user pick a picture; the picked picture's Uri comes back as the
     * result's data. Null when no app on the phone can pick one.
     */
    public static Intent createImagePickerIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        return intent.resolveActivity(context.getPackageManager()) != null ? Intent.createChooser(intent, null) : null;
    }

    // s9-review2: what NotificationIconModelLoader draws a notification dial icon from.

    /**
     * The contact's photo from the contacts provider, or null when it has none.
     */
    public static Bitmap loadContactPhoto(int contactId) {
        InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(PortfolioApp.Companion.getInstance().getContentResolver(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * A contact without a photo shows the initials of its name.
     */
    public static Bitmap createContactAvatar(Contact contact) {
        String name = contact.getDisplayName();
        return textToBitmap(name != null ? name : "");
    }

    /**
     * The whole text (such as "+4") white on the avatar square.
     */
    public static Bitmap createTextBitmap(String text) {
        Bitmap bitmap = textToBitmap("");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(bitmap.getWidth() * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = bitmap.getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        new Canvas(bitmap).drawText(text, bitmap.getWidth() / 2f, baseline, paint);
        return bitmap;
    }

    /**
     * Two icons side by side in a square of the given side.
     */
    public static Bitmap combineBitmaps(Bitmap first, Bitmap second, int size) {
        return tiles(size, new Bitmap[]{first, second}, new float[][]{{0, 0, .5f, 1}, {.5f, 0, 1, 1}});
    }

    /**
     * One icon on the left half, two stacked on the right.
     */
    public static Bitmap combineBitmaps(Bitmap first, Bitmap second, Bitmap third, int size) {
        return tiles(size, new Bitmap[]{first, second, third}, new float[][]{{0, 0, .5f, 1}, {.5f, 0, 1, .5f}, {.5f, .5f, 1, 1}});
    }

    /**
     * Four icons in the quarters of the square.
     */
    public static Bitmap combineBitmaps(Bitmap first, Bitmap second, Bitmap third, Bitmap fourth, int size) {
        return tiles(size, new Bitmap[]{first, second, third, fourth},
                new float[][]{{0, 0, .5f, .5f}, {.5f, 0, 1, .5f}, {0, .5f, .5f, 1}, {.5f, .5f, 1, 1}});
    }

    private static Bitmap tiles(int size, Bitmap[] bitmaps, float[][] cells) {
        int side = Math.max(size, 1);
        Bitmap result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] != null) {
                float[] c = cells[i];
                canvas.drawBitmap(bitmaps[i], null, new Rect((int) (c[0] * side), (int) (c[1] * side), (int) (c[2] * side), (int) (c[3] * side)), null);
            }
        }
        return result;
    }
}
