/*
 * Connects an ImageUploadActivity to its layout. The constructor looks up each required view under
 * a root view, stores most of them in the activity's fields, and attaches click listeners that
 * forward to activity methods. Each view that gets a listener is also kept in a private field of
 * this binding, so unbind can later detach it. The layout must already be in place when the
 * binding is built, because a missing or wrongly typed view makes construction fail. unbind may be
 * called only once; it clears the activity's view fields and every listener attached here.
 */
package com.telvotia.mfc_dealer.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotia.mfc_dealer.R;

/**
 * Holds the bound activity plus one reference for each clickable view. Those references live here
 * because several clickable views have no field on the activity, and unbind would otherwise have
 * no way to reach them.
 */
public class ImageUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released, which is what makes a second unbind call throw.
   */
  private ImageUploadActivity target;

  /**
   * Each of these fields holds one view that received a click listener in the constructor, and
   * only unbind reads it, to remove that listener. Views bound only as activity fields, such as
   * coverimg or the two LinearLayouts, get no field here.
   */
  private View view2131296391;

  private View view2131296921;

  private View view2131296561;

  private View view2131296719;

  private View view2131296635;

  private View view2131297040;

  private View view2131296753;

  private View view2131296771;

  private View view2131296810;

  private View view2131296730;

  private View view2131296879;

  private View view2131296874;

  private View view2131296648;

  private View view2131296767;

  private View view2131296579;

  private View view2131296570;

  private View view2131296852;

  private View view2131296752;

  private View view2131296395;

  private View view2131296885;

  private View view2131296638;

  private View view2131296610;

  private View view2131296643;

  private View view2131296589;

  private View view2131297038;

  private View view2131296631;

  private View view2131296681;

  private View view2131296567;

  private View view2131296871;

  private View view2131296647;

  private View view2131296573;

  private View view2131296664;

  private View view2131296883;

  private View view2131297074;

  private View view2131296986;

  private View view2131296957;

  private View view2131296997;

  private View view2131297242;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. Call it after the activity has set its content view; otherwise the required views are
   * absent and the first lookup fails.
   */
  public ImageUploadActivity_ViewBinding(ImageUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For each entry it finds the view under source, assigns the activity field when there is one,
   * remembers the view here, and attaches a listener. target is final so the anonymous listeners
   * can capture it; they call the activity directly rather than through this.target, so they keep
   * firing until unbind removes them.
   */
  public ImageUploadActivity_ViewBinding(final ImageUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error containing this description when source has no view
    // with the id. The string therefore names both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.imagedonebtn, "field 'imagedonebtn' and method 'imagedonebtn'");
    // castView checks the found view against Button and fails with the field description if the
    // view is of another type. The same view object is then reused for the listener below.
    target.imagedonebtn = Utils.castView(view, R.id.imagedonebtn, "field 'imagedonebtn'", Button.class);
    view2131296391 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // re-enabled clicks after the previous one. That gate is shared by all such listeners, so two
    // taps on different bound views within the same frame yield only the first handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity method receives the same Button that
        // its field refers to.
        target.imagedonebtn(p0);
      }
    });
    // The two tab TextViews are bound the same way as the done button: a field plus a handler,
    // with the view kept for unbind.
    view = Utils.findRequiredView(source, R.id.exteriorTab, "field 'exteriorTab' and method 'exteriorTab'");
    target.exteriorTab = Utils.castView(view, R.id.exteriorTab, "field 'exteriorTab'", TextView.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exteriorTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interiorTab, "field 'interiorTab' and method 'interiorTab'");
    target.interiorTab = Utils.castView(view, R.id.interiorTab, "field 'interiorTab'", TextView.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interiorTab(p0);
      }
    });
    // These two containers are fields only. No listener is attached, so no binding field is needed
    // to clean them up.
    target.exteriorItem = Utils.findRequiredViewAsType(source, R.id.exteriorItem, "field 'exteriorItem'", LinearLayout.class);
    target.interiorItem = Utils.findRequiredViewAsType(source, R.id.interiorItem, "field 'interiorItem'", LinearLayout.class);
    // samplesbtn is wired the same way as imagedonebtn, with the click forwarded to
    // target.samplesbtn.
    view = Utils.findRequiredView(source, R.id.samplesbtn, "field 'samplesbtn' and method 'samplesbtn'");
    target.samplesbtn = Utils.castView(view, R.id.samplesbtn, "field 'samplesbtn'", Button.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.samplesbtn(p0);
      }
    });
    // Only coverimg is a plain field; the separate coverimgTrans view below carries the click
    // handler. The same split between a field-only view and a clickable Trans view repeats for
    // frontview and rearview.
    target.coverimg = Utils.findRequiredViewAsType(source, R.id.coverimg, "field 'coverimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coverimgTrans, "field 'coverimgTrans' and method 'coverimgTrans'");
    target.coverimgTrans = Utils.castView(view, R.id.coverimgTrans, "field 'coverimgTrans'", ImageView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coverimgTrans(p0);
      }
    });
    target.frontview = Utils.findRequiredViewAsType(source, R.id.frontview, "field 'frontview'", ImageView.class);
    // The field is frontviewTrans, but the handler invoked is target.frontview, not a method named
    // after the field. Renaming either activity member requires matching changes to both the call
    // and the description string here.
    view = Utils.findRequiredView(source, R.id.frontviewTrans, "field 'frontviewTrans' and method 'frontview'");
    target.frontviewTrans = Utils.castView(view, R.id.frontviewTrans, "field 'frontviewTrans'", ImageView.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontview(p0);
      }
    });
    target.rearview = Utils.findRequiredViewAsType(source, R.id.rearview, "field 'rearview'", ImageView.class);
    // As with the front view, a click on rearviewTrans calls target.rearview rather than a method
    // named rearviewTrans.
    view = Utils.findRequiredView(source, R.id.rearviewTrans, "field 'rearviewTrans' and method 'rearview'");
    target.rearviewTrans = Utils.castView(view, R.id.rearviewTrans, "field 'rearviewTrans'", ImageView.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearview(p0);
      }
    });
    // The fourteen ImageViews from here through doorimg are bound as fields only, with no listener
    // and no binding field. Any clicks for these image slots are handled by the other views bound
    // below.
    target.leftsideview = Utils.findRequiredViewAsType(source, R.id.leftsideview, "field 'leftsideview'", ImageView.class);
    target.rightsideview = Utils.findRequiredViewAsType(source, R.id.rightsideview, "field 'rightsideview'", ImageView.class);
    target.rearleftview = Utils.findRequiredViewAsType(source, R.id.rearleftview, "field 'rearleftview'", ImageView.class);
    target.frontright = Utils.findRequiredViewAsType(source, R.id.frontright, "field 'frontright'", ImageView.class);
    target.rearright = Utils.findRequiredViewAsType(source, R.id.rearright, "field 'rearright'", ImageView.class);
    target.wheelimg = Utils.findRequiredViewAsType(source, R.id.wheelimg, "field 'wheelimg'", ImageView.class);
    target.frontseat = Utils.findRequiredViewAsType(source, R.id.frontseat, "field 'frontseat'", ImageView.class);
    target.backseat = Utils.findRequiredViewAsType(source, R.id.backseat, "field 'backseat'", ImageView.class);
    target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer, "field 'odometer'", ImageView.class);
    target.dasborad = Utils.findRequiredViewAsType(source, R.id.dasborad, "field 'dasborad'", ImageView.class);
    target.steering = Utils.findRequiredViewAsType(source, R.id.steering, "field 'steering'", ImageView.class);
    target.frontrowseat = Utils.findRequiredViewAsType(source, R.id.frontrowseat, "field 'frontrowseat'", ImageView.class);
    target.backrowseat = Utils.findRequiredViewAsType(source, R.id.backrowseat, "field 'backrowseat'", ImageView.class);
    target.doorimg = Utils.findRequiredViewAsType(source, R.id.doorimg, "field 'doorimg'", ImageView.class);
    // Trans views that have both a field and a handler start here. Each description string names
    // the field and the method together because both bindings depend on the same id.
    view = Utils.findRequiredView(source, R.id.backseatsideTrans, "field 'backseatsideTrans' and method 'backseatsideTrans'");
    target.backseatsideTrans = Utils.castView(view, R.id.backseatsideTrans, "field 'backseatsideTrans'", ImageView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backseatsideTrans(p0);
      }
    });
    // frontseatsideTrans, frontseatTrans and the Trans views after it follow the same pattern:
    // field, stored view, then a handler with the same name as the field.
    view = Utils.findRequiredView(source, R.id.frontseatsideTrans, "field 'frontseatsideTrans' and method 'frontseatsideTrans'");
    target.frontseatsideTrans = Utils.castView(view, R.id.frontseatsideTrans, "field 'frontseatsideTrans'", ImageView.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontseatsideTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frontseatTrans, "field 'frontseatTrans' and method 'frontseatTrans'");
    target.frontseatTrans = Utils.castView(view, R.id.frontseatTrans, "field 'frontseatTrans'", ImageView.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontseatTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.steeringTrans, "field 'steeringTrans' and method 'steeringTrans'");
    target.steeringTrans = Utils.castView(view, R.id.steeringTrans, "field 'steeringTrans'", ImageView.class);
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.steeringTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dasboardTrans, "field 'dasboardTrans' and method 'dasboardTrans'");
    target.dasboardTrans = Utils.castView(view, R.id.dasboardTrans, "field 'dasboardTrans'", ImageView.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dasboardTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.odometerTrans, "field 'odometerTrans' and method 'odometerTrans'");
    target.odometerTrans = Utils.castView(view, R.id.odometerTrans, "field 'odometerTrans'", ImageView.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.odometerTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backseatTrans, "field 'backseatTrans' and method 'backseatTrans'");
    target.backseatTrans = Utils.castView(view, R.id.backseatTrans, "field 'backseatTrans'", ImageView.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backseatTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doorTrans, "field 'doorTrans' and method 'doorTrans'");
    target.doorTrans = Utils.castView(view, R.id.doorTrans, "field 'doorTrans'", ImageView.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doorTrans(p0);
      }
    });
    // The field name imageUploadCountTxt differs from the id image_upload_count. The description
    // string uses the field name, so a failure here reports the field rather than the id.
    target.imageUploadCountTxt = Utils.findRequiredViewAsType(source, R.id.image_upload_count, "field 'imageUploadCountTxt'", TextView.class);
    // From here on the views are bound for clicks only. The activity has no field for them, so the
    // binding field set on the next line is the only reference this class keeps, and the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.coverimgClose, "method 'coverimgClose'");
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coverimgClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frontviewClose, "method 'frontviewClose'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontviewClose(p0);
      }
    });
    // Each close view follows the same pattern; only the id, the stored binding field and the
    // target method change from one block to the next.
    view = Utils.findRequiredView(source, R.id.rearviewClose, "method 'rearviewClose'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearviewClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftsideview_close, "method 'leftsideview_close'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftsideview_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frontright_close, "method 'frontright_close'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontright_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightsideview_close, "method 'rightsideview_close'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightsideview_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rearleftview_close, "method 'rearleftview_close'");
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearleftview_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rearright_close, "method 'rearright_close'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearright_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wheelimg_close, "method 'wheelimg_close'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wheelimg_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backseat_close, "method 'backseat_close'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backseat_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.odometer_close, "method 'odometer_close'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.odometer_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dasborad_close, "method 'dasborad_close'");
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dasborad_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frontseat_close, "method 'frontseat_close'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontseat_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.steering_close, "method 'steering_close'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.steering_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frontrowseat_close, "method 'frontrowseat_close'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontrowseat_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backrowseat_close, "method 'backrowseat_close'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backrowseat_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doorimg_close, "method 'doorimg_close'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doorimg_close(p0);
      }
    });
    // The last six clickable views, leftsideviewTrans through wheelsTrans, also lack activity
    // fields, unlike the Trans views bound earlier. Activity code cannot read them from a field;
    // inside the handler, the argument p0 is the clicked view.
    view = Utils.findRequiredView(source, R.id.leftsideviewTrans, "method 'leftsideviewTrans'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftsideviewTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightsideviewTrans, "method 'rightsideviewTrans'");
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightsideviewTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rearleftviewTrans, "method 'rearleftviewTrans'");
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearleftviewTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frontrightviewTrans, "method 'frontrightviewTrans'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontrightviewTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rearrightviewTrans, "method 'rearrightviewTrans'");
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearrightviewTrans(p0);
      }
    });
    // wheelsTrans is the last listener attached. Its id differs from the field-only wheelimg bound
    // earlier, so the two refer to separate views.
    view = Utils.findRequiredView(source, R.id.wheelsTrans, "method 'wheelsTrans'");
    view2131297242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wheelsTrans(p0);
      }
    });
  }

  /**
   * Releases the activity in two passes. First, each view field the constructor assigned on the
   * activity is set to null. Then each listener attached there is removed, and its stored view is
   * dropped.
   */
  @Override
  public void unbind() {
    // Reads the target once into a local variable, so the check and the clearing below work on the
    // same object even though this.target is nulled before the activity fields are.
    ImageUploadActivity target = this.target;
    // A second call throws IllegalStateException with this message instead of silently doing
    // nothing. Callers must therefore unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 35 activity fields assigned in the constructor are nulled here. After unbind, activity
    // code that reads any of them gets null, so it must not use these views afterwards. A field
    // added to the constructor needs a matching line in this list.
    target.imagedonebtn = null;
    target.exteriorTab = null;
    target.interiorTab = null;
    target.exteriorItem = null;
    target.interiorItem = null;
    target.samplesbtn = null;
    target.coverimg = null;
    target.coverimgTrans = null;
    target.frontview = null;
    target.frontviewTrans = null;
    target.rearview = null;
    target.rearviewTrans = null;
    target.leftsideview = null;
    target.rightsideview = null;
    target.rearleftview = null;
    target.frontright = null;
    target.rearright = null;
    target.wheelimg = null;
    target.frontseat = null;
    target.backseat = null;
    target.odometer = null;
    target.dasborad = null;
    target.steering = null;
    target.frontrowseat = null;
    target.backrowseat = null;
    target.doorimg = null;
    target.backseatsideTrans = null;
    target.frontseatsideTrans = null;
    target.frontseatTrans = null;
    target.steeringTrans = null;
    target.dasboardTrans = null;
    target.odometerTrans = null;
    target.backseatTrans = null;
    target.doorTrans = null;
    target.imageUploadCountTxt = null;

    // The anonymous listeners captured target, so removing them from all 38 stored views stops
    // those views from holding the activity or calling its methods after unbind. Each stored view
    // is then dropped. The order does not matter, but every binding field declared above must
    // appear here once.
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131297242.setOnClickListener(null);
    view2131297242 = null;
  }
}
