/*
 * Binds nine views of the fragment_input_ready layout: images, a frame, and labels for counts,
 * time, target time and a previous name. Both inflate overloads inflate detached, add the root to
 * a parent only on request, and then call bind, which alone decides success. bind looks each child
 * up in field order and, at the first null, throws a NullPointerException carrying that id's
 * resource name. With all nine present, it wraps them around the root cast to ConstraintLayout.
 * Callers get either a binding whose public fields are all non-null or no binding at all.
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

public final class FragmentInputReadyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allReady;

  @NonNull
  public final View frameInputReady;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView readyCountsLabel;

  @NonNull
  public final TextView readyCountsZero;

  @NonNull
  public final TextView readyTime;

  @NonNull
  public final TextView readyTimeLabel;

  @NonNull
  public final TextView readyTimeTarget;

  @NonNull
  public final TextView textViewPrevName;

  /**
   * Private, so every instance goes through the null checks in bind.
   */
  private FragmentInputReadyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allReady, @NonNull View frameInputReady, @NonNull ImageView imageView,
      @NonNull TextView readyCountsLabel, @NonNull TextView readyCountsZero,
      @NonNull TextView readyTime, @NonNull TextView readyTimeLabel,
      @NonNull TextView readyTimeTarget, @NonNull TextView textViewPrevName) {
    this.rootView = rootView;
    this.allReady = allReady;
    this.frameInputReady = frameInputReady;
    this.imageView = imageView;
    this.readyCountsLabel = readyCountsLabel;
    this.readyCountsZero = readyCountsZero;
    this.readyTime = readyTime;
    this.readyTimeLabel = readyTimeLabel;
    this.readyTimeTarget = readyTimeTarget;
    this.textViewPrevName = textViewPrevName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so exactly the layout's root comes back. With true, the
    // inflater would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_input_ready, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputReadyBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // The label lets any failed lookup jump straight to the error path after the block, with id
    // left at the failing lookup.
    missingId: {
      id = R.id.allReady;
      ImageView allReady = ViewBindings.findChildViewById(rootView, id);
      if (allReady == null) {
        break missingId;
      }

      id = R.id.frameInputReady;
      View frameInputReady = ViewBindings.findChildViewById(rootView, id);
      if (frameInputReady == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.readyCountsLabel;
      TextView readyCountsLabel = ViewBindings.findChildViewById(rootView, id);
      if (readyCountsLabel == null) {
        break missingId;
      }

      id = R.id.readyCountsZero;
      TextView readyCountsZero = ViewBindings.findChildViewById(rootView, id);
      if (readyCountsZero == null) {
        break missingId;
      }

      id = R.id.readyTime;
      TextView readyTime = ViewBindings.findChildViewById(rootView, id);
      if (readyTime == null) {
        break missingId;
      }

      id = R.id.readyTimeLabel;
      TextView readyTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (readyTimeLabel == null) {
        break missingId;
      }

      id = R.id.readyTimeTarget;
      TextView readyTimeTarget = ViewBindings.findChildViewById(rootView, id);
      if (readyTimeTarget == null) {
        break missingId;
      }

      id = R.id.textViewPrevName;
      TextView textViewPrevName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrevName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all nine lookups, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new FragmentInputReadyBinding((ConstraintLayout) rootView, allReady, frameInputReady,
          imageView, readyCountsLabel, readyCountsZero, readyTime, readyTimeLabel, readyTimeTarget,
          textViewPrevName);
    }
    // For example, if only readyTime is absent, the first five lookups pass, id equals
    // R.id.readyTime, and the message ends with its name in package:id/readyTime form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
