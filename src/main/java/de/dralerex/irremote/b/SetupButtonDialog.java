/*
 * Shows a dialog for creating a button from a name, a program number and an image. Tapping the
 * image starts a picker with crop extras, and onActivityResult shows the chosen image. OK builds a
 * SenderButton from the fields and the shown bitmap and passes it to the listener with
 * SetupResult.OK. The Cancel button, or cancelling the dialog, sends SetupResult.CANCEL with null.
 * setListener must be called before any of these, since the listener is used without a null check.
 */
package de.dralerex.irremote.b;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import de.dralerex.irremote.a.SenderButton;
import de.dralerex.irremote.demo.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SetupButtonDialog extends DialogFragment implements View.OnClickListener {
    static String TAG = "IRREMOTE-SetupFastButton";
    /**
     * Request code for the picker; onActivityResult acts only on results that carry it.
     */
    static int requestCode = 1234;

    EditText nameField;
    EditText progNumberField;
    ImageView imageView;
    /**
     * Stays null until an image is picked, and then decides which content URI the next picker
     * opens.
     */
    Uri imageUri = null;
    // receives the result of the dialog
    SetupCallback listener;
    Button okButton;
    Button cancelButton;

    String savedName = "";
    String savedProgNumber = "";
    String savedTitle = "";
    String savedNote = "";


    public void setListener(SetupCallback listener) {
        this.listener = listener;
    }


	 /*
	 * Hier wird auf das Ergebnis der Bildauswahl reagiert
	 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(TAG, "RequestCode: " + requestCode);
        // Both RESULT_OK and this dialog's request code are needed, so a cancelled pick leaves the
        // shown image unchanged.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == SetupButtonDialog.requestCode)) {
            imageUri = intent.getData();
            // The stream is closed after decoding. If it can't be opened or read, the view keeps
            // its previous image.
            try (InputStream stream = getActivity().getContentResolver().openInputStream(imageUri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Back press or an outside touch reports CANCEL with no button, the same as the Cancel
        // button.
        listener.onResult(SetupResult.CANCEL, null);
        dismiss();
    }

    /**
     * React on Clicks
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_logo) {
            Intent i;
            if (imageUri != null) {
                // After a first pick, the picker's URI is built from the text of the picked URI;
                // before that it uses the external images URI.
                i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.getContentUri(imageUri.toString()));
            } else {
                i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }

            // The crop extras ask for a 150 by 150 square with a 1:1 aspect, written as JPEG to
            // temp.jpg in external storage. onActivityResult still reads the image from the
            // returned URI, not from this file.
            File file = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            i.setType("image/*");
            i.putExtra("crop", "true");
            i.putExtra("outputX", 150);
            i.putExtra("outputY", 150);
            i.putExtra("aspectX", 1);
            i.putExtra("aspectY", 1);
            i.putExtra("scale", true);
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            startActivityForResult(i, requestCode);
        } else if (v.getId() == R.id.OK) {
            // The cast needs the image view to hold a BitmapDrawable, as it does after
            // setImageBitmap. The new button gets id -1.
            SenderButton newButton = new SenderButton(-1L, nameField.getText().toString(), progNumberField.getText().toString(),
                    ((BitmapDrawable) imageView.getDrawable()).getBitmap());
            listener.onResult(SetupResult.OK, newButton);
            // The listener is told the result before the dialog is dismissed.
            dismiss();
        } else {
            listener.onResult(SetupResult.CANCEL, null);
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated with no parent, so layout params from the root of the layout file
        // are not applied.
        View dialog = inflater.inflate(R.layout.add_senderbutton, null);

        // remove the title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The fragment is retained across activity recreation, so the listener and imageUri stay
        // on the same object.
        setRetainInstance(true);

        okButton = (Button) dialog.findViewById(R.id.OK);
        cancelButton = (Button) dialog.findViewById(R.id.Cancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        imageView = (ImageView) dialog.findViewById(R.id.iv_logo);
        imageView.setOnClickListener(this);

        nameField = (EditText) dialog.findViewById(R.id.et_Sender);

        progNumberField = (EditText) dialog.findViewById(R.id.et_ProgNumber);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Adds nothing beyond the superclass state.
        super.onSaveInstanceState(savedInstanceState);
    }
}
