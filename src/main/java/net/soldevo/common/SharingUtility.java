package net.soldevo.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;

/**
 * Opens the system share chooser for a text, or for image files with a caption.
 */
public class SharingUtility {

    Context context;

    public SharingUtility(Context context) {
        this.context = context;
    }

    public void createShareTextIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    /**
     * mediaPaths are local file paths; the caption goes along as the shared text.
     */
    public void createShareImageIntent(List<String> mediaPaths, String caption) {
        ArrayList<Uri> lstUri = new ArrayList<>();
        for (String path : mediaPaths) {
            lstUri.add(Uri.fromFile(new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, lstUri);
        intent.putExtra(Intent.EXTRA_TEXT, caption);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }
}
