/*
 * Binds the photo viewer layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_photo_viewer and hands its root to bind, which looks up each child by id and
 * either returns a filled binding or throws naming the first id it could not find. The root view
 * is held twice, as the private rootView returned by getRoot and as the public frameLayout field.
 * Callers may skip inflate and call bind directly on a tree they already have, as long as its root
 * is a ConstraintLayout.
 */
package it.vellevel.rockyrad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.vellevel.rockyrad.R;

public final class FragmentPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final View framePhotoViewer;

  @NonNull
  public final ImageView imageViewerPhoto;

  @NonNull
  public final ImageView okImageView;

  @NonNull
  public final ImageView redoImageView;

  @NonNull
  public final TextView textViewPhotoViewer;

  private FragmentPhotoViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull View framePhotoViewer,
      @NonNull ImageView imageViewerPhoto, @NonNull ImageView okImageView,
      @NonNull ImageView redoImageView, @NonNull TextView textViewPhotoViewer) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.framePhotoViewer = framePhotoViewer;
    this.imageViewerPhoto = imageViewerPhoto;
    this.okImageView = okImageView;
    this.redoImageView = redoImageView;
    this.textViewPhotoViewer = textViewPhotoViewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent, so the inflated root gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but with attach false, so parent only supplies layout parameters;
    // attaching happens on the next lines, which then need parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving this block by break leaves id naming
    // the view that was absent. Only the first missing view is reported: if okImageView and
    // redoImageView are both absent, the message names okImageView.
    missingId: {
      // The root itself is exposed as frameLayout, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException before any child lookup runs.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.framePhotoViewer;
      View framePhotoViewer = ViewBindings.findChildViewById(rootView, id);
      if (framePhotoViewer == null) {
        break missingId;
      }

      id = R.id.imageViewerPhoto;
      ImageView imageViewerPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewerPhoto == null) {
        break missingId;
      }

      id = R.id.okImageView;
      ImageView okImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (okImageView == null) {
        break missingId;
      }

      id = R.id.redoImageView;
      ImageView redoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redoImageView == null) {
        break missingId;
      }

      id = R.id.textViewPhotoViewer;
      TextView textViewPhotoViewer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPhotoViewer == null) {
        break missingId;
      }

      return new FragmentPhotoViewerBinding((ConstraintLayout) rootView, frameLayout,
          framePhotoViewer, imageViewerPhoto, okImageView, redoImageView, textViewPhotoViewer);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
