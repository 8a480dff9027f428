/*
 * Wraps one gallery item layout, a MaterialCardView around a single ImageView, so callers reach
 * the image through a field instead of a lookup. inflate builds the card from
 * R.layout.gallery_item, and bind checks that the image is present before the binding is created.
 */
package it.vellevel.rockyrad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import it.vellevel.rockyrad.R;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView galleryItem;

  private GalleryItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView galleryItem) {
    this.rootView = rootView;
    this.galleryItem = galleryItem;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the card take that container's layout parameters
    // while leaving attachment to the attachToParent check.
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gallery_item;
      ImageView galleryItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (galleryItem == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast even though the image lookup
      // succeeded.
      return new GalleryItemBinding((MaterialCardView) rootView, galleryItem);
    }
    // Only reached when gallery_item is absent; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
