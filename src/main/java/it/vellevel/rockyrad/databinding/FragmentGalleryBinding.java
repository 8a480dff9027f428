/*
 * Binds the floating action button and the recycler view of the fragment_gallery layout to fields,
 * resolving both in bind, where every inflate path ends. The binding is built only after both
 * lookups succeed, with fab checked before gallery_recycler. Otherwise a NullPointerException
 * names the first missing id.
 */
package it.vellevel.rockyrad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.vellevel.rockyrad.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView galleryRecycler;

  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView galleryRecycler) {
    this.rootView = rootView;
    this.fab = fab;
    this.galleryRecycler = galleryRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView call below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The resource id is the snake_case gallery_recycler, while the field is galleryRecycler.
      // Renaming the id in the layout means changing this reference too.
      id = R.id.gallery_recycler;
      RecyclerView galleryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both children are found, so a root
      // of another type fails with ClassCastException.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, fab, galleryRecycler);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
