/*
 * Binds the screenshot viewer layout, a FrameLayout holding an ImageView and two floating action
 * buttons, to typed fields. inflate builds the tree from R.layout.fragment_screenshot_viewer and
 * passes its root to bind, which resolves the three children by id in a fixed order and throws on
 * the first one it cannot find. The same bind path serves a tree the caller inflated itself.
 */
package it.vellevel.rockyrad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.vellevel.rockyrad.R;

public final class FragmentScreenshotViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton galleryFab;

  @NonNull
  public final ImageView screenshotView;

  @NonNull
  public final FloatingActionButton shareFab;

  private FragmentScreenshotViewerBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton galleryFab, @NonNull ImageView screenshotView,
      @NonNull FloatingActionButton shareFab) {
    this.rootView = rootView;
    this.galleryFab = galleryFab;
    this.screenshotView = screenshotView;
    this.shareFab = shareFab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenshotViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenshotViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout parameters here; attaching is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_screenshot_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenshotViewerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it holding the id that was not found.
    // gallery_fab is checked first, then screenshotView, then share_fab.
    missingId: {
      id = R.id.gallery_fab;
      FloatingActionButton galleryFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (galleryFab == null) {
        break missingId;
      }

      id = R.id.screenshotView;
      ImageView screenshotView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (screenshotView == null) {
        break missingId;
      }

      id = R.id.share_fab;
      FloatingActionButton shareFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (shareFab == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // FrameLayout surfaces as a ClassCastException rather than as the missing-view error.
      return new FragmentScreenshotViewerBinding((FrameLayout) rootView, galleryFab, screenshotView,
          shareFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
