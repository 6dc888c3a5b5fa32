/*
 * Edit text that offers image content to the input method and sends content the keyboard commits
 * to a CommitCallback built around this view. The listener is only stored here and read through
 * getListener.
 */
package com.syvonix.dailypositivefocus.ui.utils;

import callbacks.CommitCallback;

import runtime.Checks;

import androidx.core.view.inputmethod.InputConnectionCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import listeners.ImageListener;

import androidx.appcompat.widget.AppCompatEditText;

public final class ImageEditText
        extends AppCompatEditText {

  public ImageListener listener;
  public  static final int DEFAULT_FLAGS = 0;

  public final ImageListener getListener() {
    return listener;
  }

  @Override
  public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
    Checks.checkNotNullParameter("editorInfo", editorInfo);
    InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
    // Set after super has built the connection; the wildcard lets the editor accept any image
    // subtype, such as image/png.
    editorInfo.contentMimeTypes = new String[]{
            "image/*"
    };
    // A null base connection comes back as null instead of being wrapped.
    return inputConnection != null ?
            InputConnectionCompat.createWrapper(inputConnection, editorInfo, new CommitCallback(this)) : null;
  }

  public final void setListener(ImageListener imageListener) {
    listener = imageListener;
  }

  public ImageEditText(final Context context,
                       final AttributeSet attrs) {
    super(context, attrs);
    Checks.checkNotNullParameter("context", context);
  }

}
