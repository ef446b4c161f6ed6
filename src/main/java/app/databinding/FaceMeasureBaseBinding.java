/*
 * Holds final references to 24 views that a concrete binding supplies once: three ImageViews,
 * seven LinearLayouts, a CameraX PreviewView, four RelativeLayouts, a seek bar, seven TextViews
 * and a ViewFlipper. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view. Subclasses must therefore pass views that are already
 * found and cast. Nothing here reads or changes the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

public abstract class FaceMeasureBaseBinding extends ViewDataBinding {
  public final ImageView faceGif;

  public final ImageView faceIdentification;

  public final ImageView measureBack;

  public final LinearLayout bottomHint;

  public final LinearLayout bpLayout;

  public final LinearLayout hintLayout;

  public final LinearLayout hrsLayout;

  public final LinearLayout hrvLayout;

  public final LinearLayout rrLayout;

  public final LinearLayout spoLayout;

  /**
   * CameraX widget for showing a camera preview stream.
   */
  public final PreviewView previewView;

  public final RelativeLayout bottomLayout;

  public final RelativeLayout faceMeasureLayout;

  public final RelativeLayout faceMeasureValueLayout;

  public final RelativeLayout toolbarLayout;

  /**
   * Named progressBar but typed as an AppCompatSeekBar, so it offers the SeekBar API, including a
   * change listener.
   */
  public final AppCompatSeekBar progressBar;

  public final TextView bpValue;

  public final TextView hrsValue;

  public final TextView hrvValue;

  public final TextView rrValue;

  public final TextView spoValue;

  public final TextView measureAnalysis;

  public final TextView measureTime;

  /**
   * A ViewFlipper shows one child at a time and can cycle through them.
   */
  public final ViewFlipper flipper;

  /**
   * Parameters follow the field declaration order and are grouped by type. Within the seven
   * LinearLayouts and the seven TextViews any swap still compiles, so subclasses must keep each
   * value in its matching slot.
   */
  public FaceMeasureBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView faceGif, ImageView faceIdentification, ImageView measureBack, LinearLayout bottomHint,
      LinearLayout bpLayout, LinearLayout hintLayout, LinearLayout hrsLayout, LinearLayout hrvLayout,
      LinearLayout rrLayout, LinearLayout spoLayout, PreviewView previewView,
      RelativeLayout bottomLayout, RelativeLayout faceMeasureLayout,
      RelativeLayout faceMeasureValueLayout, RelativeLayout toolbarLayout,
      AppCompatSeekBar progressBar, TextView bpValue, TextView hrsValue, TextView hrvValue,
      TextView rrValue, TextView spoValue, TextView measureAnalysis, TextView measureTime,
      ViewFlipper flipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceGif = faceGif;
    this.faceIdentification = faceIdentification;
    this.measureBack = measureBack;
    this.bottomHint = bottomHint;
    this.bpLayout = bpLayout;
    this.hintLayout = hintLayout;
    this.hrsLayout = hrsLayout;
    this.hrvLayout = hrvLayout;
    this.rrLayout = rrLayout;
    this.spoLayout = spoLayout;
    this.previewView = previewView;
    this.bottomLayout = bottomLayout;
    this.faceMeasureLayout = faceMeasureLayout;
    this.faceMeasureValueLayout = faceMeasureValueLayout;
    this.toolbarLayout = toolbarLayout;
    this.progressBar = progressBar;
    this.bpValue = bpValue;
    this.hrsValue = hrsValue;
    this.hrvValue = hrvValue;
    this.rrValue = rrValue;
    this.spoValue = spoValue;
    this.measureAnalysis = measureAnalysis;
    this.measureTime = measureTime;
    this.flipper = flipper;
  }
}
