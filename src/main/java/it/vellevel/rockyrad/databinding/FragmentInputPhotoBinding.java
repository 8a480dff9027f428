/*
 * Binds the camera-preview layout fragment_input_photo: a PreviewView, a frame view, a
 * photo-taking image and a label, plus a field named ConstraintLayout that holds the root itself.
 * Every inflate path ends in bind, which checks the four children by id and throws a
 * NullPointerException naming the first one missing. The ConstraintLayout field is filled by
 * casting the root, not by a lookup, so it never triggers the missing-view error.
 */
package it.vellevel.rockyrad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.vellevel.rockyrad.R;

public final class FragmentInputPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayout;

  @NonNull
  public final View frameInputPhoto;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView takePhotoImageView;

  @NonNull
  public final TextView textViewInputPhoto;

  private FragmentInputPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull View frameInputPhoto,
      @NonNull PreviewView previewView, @NonNull ImageView takePhotoImageView,
      @NonNull TextView textViewInputPhoto) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.frameInputPhoto = frameInputPhoto;
    this.previewView = previewView;
    this.takePhotoImageView = takePhotoImageView;
    this.textViewInputPhoto = textViewInputPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout's root comes back. When attachToParent is
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_input_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputPhotoBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException even when children are also missing.
      ConstraintLayout ConstraintLayout = (ConstraintLayout) rootView;

      // Lookups run in field order, so if both the frame and the preview are absent, the message
      // names frameInputPhoto.
      id = R.id.frameInputPhoto;
      View frameInputPhoto = ViewBindings.findChildViewById(rootView, id);
      if (frameInputPhoto == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.takePhotoImageView;
      ImageView takePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoImageView == null) {
        break missingId;
      }

      id = R.id.textViewInputPhoto;
      TextView textViewInputPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputPhoto == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as the ConstraintLayout field, so getRoot
      // and that field return the same view.
      return new FragmentInputPhotoBinding((ConstraintLayout) rootView, ConstraintLayout,
          frameInputPhoto, previewView, takePhotoImageView, textViewInputPhoto);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
