/*
 * Connects an ImageUploadActivity1 screen to its inflated layout. The constructor looks up each
 * required view by id under a root view, casts and stores the ones the activity keeps as fields,
 * and attaches debouncing click listeners that forward each click to a matching activity method.
 * Each of the 39 clickable views is also kept in a private field here, so that unbind can later
 * detach its listener. unbind reverses the work once: it nulls the activity's view fields and
 * every listener, and a second call throws. Binding must happen after the layout holding all these
 * ids is in place, because any missing id makes the lookup throw.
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
 * Holds the bound activity and one reference per view that was given a click listener; the target
 * field also serves as the bound-or-unbound flag that unbind checks before doing anything.
 */
public class ImageUploadActivity1_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; null here means the bindings are already
   * gone.
   */
  private ImageUploadActivity1 target;

  /**
   * Each ...ClickView field exists only so unbind can remove the listener it was given; where the
   * activity also has a field, such as imagedonebtn, both point to the same view object.
   */
  private View imagedonebtnClickView;

  private View exteriorTabClickView;

  private View interiorTabClickView;

  private View videos_uploadClickView;

  private View samplesbtnClickView;

  private View coverimgTransClickView;

  private View frontviewTransClickView;

  private View rearviewTransClickView;

  /**
   * Points to the backrowseat image itself, whose clicks go to slotClicked rather than to a method
   * named after the view.
   */
  private View backrowseatClickView;

  private View frontseatsideTransClickView;

  private View frontseatTransClickView;

  private View steeringTransClickView;

  private View dasboardTransClickView;

  private View odometerTransClickView;

  private View backseatTransClickView;

  private View doorTransClickView;

  /**
   * The close views from here through doorimg_close have no activity field, so this binding holds
   * the only reference to them that unbind can use.
   */
  private View coverimgCloseClickView;

  private View frontviewCloseClickView;

  private View rearviewCloseClickView;

  private View leftsideview_closeClickView;

  private View frontright_closeClickView;

  private View rightsideview_closeClickView;

  private View rearleftview_closeClickView;

  private View rearright_closeClickView;

  private View wheelimg_closeClickView;

  private View backseat_closeClickView;

  private View odometer_closeClickView;

  private View dasborad_closeClickView;

  private View frontseat_closeClickView;

  private View steering_closeClickView;

  private View frontrowseat_closeClickView;

  private View backrowseat_closeClickView;

  private View doorimg_closeClickView;

  /**
   * Like the close views, the Trans overlays from here to wheelsTrans are not stored on the
   * activity and are reachable for unbinding only through these fields.
   */
  private View leftsideviewTransClickView;

  private View rightsideviewTransClickView;

  private View rearleftviewTransClickView;

  private View frontrightviewTransClickView;

  private View rearrightviewTransClickView;

  private View wheelsTransClickView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * hierarchy; the decor view only contains the layout once the content view has been set.
   */
  public ImageUploadActivity1_ViewBinding(ImageUploadActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the bindings strictly in order; if any id is absent or has the wrong type, an exception
   * is thrown partway through, and the earlier bindings stay in place with no ...ClickView fields
   * set for the later ones.
   */
  public ImageUploadActivity1_ViewBinding(final ImageUploadActivity1 target, View source) {
    this.target = target;

    // One scratch variable is reused for every lookup; its value is copied into the matching
    // ...ClickView field before the next lookup overwrites it.
    View view;
    // The description string is used only in the exception message raised when the id is not
    // found, naming both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.imagedonebtn, "field 'imagedonebtn' and method 'imagedonebtn'");
    // castView checks the found view against Button and throws with the field description if the
    // layout declares a different type at this id.
    target.imagedonebtn = Utils.castView(view, R.id.imagedonebtn, "field 'imagedonebtn'", Button.class);
    // Saved before the listener is attached so that unbind can reach exactly the view that
    // received it.
    imagedonebtnClickView = view;
    // The anonymous listener captures the final target, so the view keeps a reference to the
    // activity until unbind clears the listener; the debouncing base class calls doClick and
    // suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imagedonebtn(p0);
      }
    });
    // The exterior and interior tabs are TextViews with their own handlers; the handlers
    // presumably switch between exteriorItem and interiorItem, but only the wiring is done here.
    view = Utils.findRequiredView(source, R.id.exteriorTab, "field 'exteriorTab' and method 'exteriorTab'");
    target.exteriorTab = Utils.castView(view, R.id.exteriorTab, "field 'exteriorTab'", TextView.class);
    exteriorTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exteriorTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interiorTab, "field 'interiorTab' and method 'interiorTab'");
    target.interiorTab = Utils.castView(view, R.id.interiorTab, "field 'interiorTab'", TextView.class);
    interiorTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interiorTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videos_upload, "field 'videos_upload' and method 'videos_upload'");
    target.videos_upload = Utils.castView(view, R.id.videos_upload, "field 'videos_upload'", TextView.class);
    videos_uploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videos_upload(p0);
      }
    });
    // findRequiredViewAsType performs the lookup and the cast in one call; with no listener
    // attached, no ...ClickView field is needed for these two containers.
    target.exteriorItem = Utils.findRequiredViewAsType(source, R.id.exteriorItem, "field 'exteriorItem'", LinearLayout.class);
    target.interiorItem = Utils.findRequiredViewAsType(source, R.id.interiorItem, "field 'interiorItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.samplesbtn, "field 'samplesbtn' and method 'samplesbtn'");
    target.samplesbtn = Utils.castView(view, R.id.samplesbtn, "field 'samplesbtn'", Button.class);
    samplesbtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.samplesbtn(p0);
      }
    });
    // The coverimg picture gets no listener; its taps are taken by the coverimgTrans view bound
    // next, which calls coverimgTrans.
    target.coverimg = Utils.findRequiredViewAsType(source, R.id.coverimg, "field 'coverimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coverimgTrans, "field 'coverimgTrans' and method 'coverimgTrans'");
    target.coverimgTrans = Utils.castView(view, R.id.coverimgTrans, "field 'coverimgTrans'", ImageView.class);
    coverimgTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coverimgTrans(p0);
      }
    });
    target.frontview = Utils.findRequiredViewAsType(source, R.id.frontview, "field 'frontview'", ImageView.class);
    // The frontviewTrans view is stored in its own field but calls frontview, not a method named
    // frontviewTrans; the description string records this pairing.
    view = Utils.findRequiredView(source, R.id.frontviewTrans, "field 'frontviewTrans' and method 'frontview'");
    target.frontviewTrans = Utils.castView(view, R.id.frontviewTrans, "field 'frontviewTrans'", ImageView.class);
    frontviewTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontview(p0);
      }
    });
    target.rearview = Utils.findRequiredViewAsType(source, R.id.rearview, "field 'rearview'", ImageView.class);
    // Same pattern as the front view: the rearviewTrans view forwards to rearview.
    view = Utils.findRequiredView(source, R.id.rearviewTrans, "field 'rearviewTrans' and method 'rearview'");
    target.rearviewTrans = Utils.castView(view, R.id.rearviewTrans, "field 'rearviewTrans'", ImageView.class);
    rearviewTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearview(p0);
      }
    });
    // These twelve image slots get no listener of their own; clicks for several of them are
    // handled by the separate Trans overlays bound near the end, which the activity does not store
    // as fields.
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
    // Unlike the other slot images, backrowseat is itself clickable and routes to slotClicked, so
    // the activity receives the image view as the click argument.
    view = Utils.findRequiredView(source, R.id.backrowseat, "field 'backrowseat' and method 'slotClicked'");
    target.backrowseat = Utils.castView(view, R.id.backrowseat, "field 'backrowseat'", ImageView.class);
    backrowseatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slotClicked(p0);
      }
    });
    target.doorimg = Utils.findRequiredViewAsType(source, R.id.doorimg, "field 'doorimg'", ImageView.class);
    // backseatsideTrans is bound as a plain ImageView with no click handler, while
    // frontseatsideTrans, just below, forwards clicks to its own method.
    target.backseatsideTrans = Utils.findRequiredViewAsType(source, R.id.backseatsideTrans, "field 'backseatsideTrans'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frontseatsideTrans, "field 'frontseatsideTrans' and method 'frontseatsideTrans'");
    target.frontseatsideTrans = Utils.castView(view, R.id.frontseatsideTrans, "field 'frontseatsideTrans'", ImageView.class);
    frontseatsideTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontseatsideTrans(p0);
      }
    });
    // frontseatTrans through doorTrans all follow the same store-and-listen pattern, each
    // forwarding to the activity method with the same name as the view.
    view = Utils.findRequiredView(source, R.id.frontseatTrans, "field 'frontseatTrans' and method 'frontseatTrans'");
    target.frontseatTrans = Utils.castView(view, R.id.frontseatTrans, "field 'frontseatTrans'", ImageView.class);
    frontseatTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontseatTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.steeringTrans, "field 'steeringTrans' and method 'steeringTrans'");
    target.steeringTrans = Utils.castView(view, R.id.steeringTrans, "field 'steeringTrans'", ImageView.class);
    steeringTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.steeringTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dasboardTrans, "field 'dasboardTrans' and method 'dasboardTrans'");
    target.dasboardTrans = Utils.castView(view, R.id.dasboardTrans, "field 'dasboardTrans'", ImageView.class);
    dasboardTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dasboardTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.odometerTrans, "field 'odometerTrans' and method 'odometerTrans'");
    target.odometerTrans = Utils.castView(view, R.id.odometerTrans, "field 'odometerTrans'", ImageView.class);
    odometerTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.odometerTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backseatTrans, "field 'backseatTrans' and method 'backseatTrans'");
    target.backseatTrans = Utils.castView(view, R.id.backseatTrans, "field 'backseatTrans'", ImageView.class);
    backseatTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backseatTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doorTrans, "field 'doorTrans' and method 'doorTrans'");
    target.doorTrans = Utils.castView(view, R.id.doorTrans, "field 'doorTrans'", ImageView.class);
    doorTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doorTrans(p0);
      }
    });
    // The close views are looked up only to attach listeners; the description names just the
    // method, and the view type is never checked, since nothing is cast.
    view = Utils.findRequiredView(source, R.id.coverimgClose, "method 'coverimgClose'");
    coverimgCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coverimgClose(p0);
      }
    });
    // Each close listener passes the tapped view to its own activity method, so the activity can
    // tell which slot to clear from the method alone, without checking the argument.
    view = Utils.findRequiredView(source, R.id.frontviewClose, "method 'frontviewClose'");
    frontviewCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontviewClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rearviewClose, "method 'rearviewClose'");
    rearviewCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearviewClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftsideview_close, "method 'leftsideview_close'");
    leftsideview_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftsideview_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frontright_close, "method 'frontright_close'");
    frontright_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontright_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightsideview_close, "method 'rightsideview_close'");
    rightsideview_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightsideview_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rearleftview_close, "method 'rearleftview_close'");
    rearleftview_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearleftview_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rearright_close, "method 'rearright_close'");
    rearright_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearright_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wheelimg_close, "method 'wheelimg_close'");
    wheelimg_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wheelimg_close(p0);
      }
    });
    // Names on this side, such as dasborad_close, must match both the layout id and the activity
    // method exactly, so renaming one requires renaming all of them.
    view = Utils.findRequiredView(source, R.id.backseat_close, "method 'backseat_close'");
    backseat_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backseat_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.odometer_close, "method 'odometer_close'");
    odometer_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.odometer_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dasborad_close, "method 'dasborad_close'");
    dasborad_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dasborad_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frontseat_close, "method 'frontseat_close'");
    frontseat_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontseat_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.steering_close, "method 'steering_close'");
    steering_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.steering_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frontrowseat_close, "method 'frontrowseat_close'");
    frontrowseat_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontrowseat_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backrowseat_close, "method 'backrowseat_close'");
    backrowseat_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backrowseat_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doorimg_close, "method 'doorimg_close'");
    doorimg_closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doorimg_close(p0);
      }
    });
    // These six overlays run only the activity method; because there is no activity field,
    // anything in the activity that needs these views must find them some other way.
    view = Utils.findRequiredView(source, R.id.leftsideviewTrans, "method 'leftsideviewTrans'");
    leftsideviewTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftsideviewTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightsideviewTrans, "method 'rightsideviewTrans'");
    rightsideviewTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightsideviewTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rearleftviewTrans, "method 'rearleftviewTrans'");
    rearleftviewTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearleftviewTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frontrightviewTrans, "method 'frontrightviewTrans'");
    frontrightviewTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontrightviewTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rearrightviewTrans, "method 'rearrightviewTrans'");
    rearrightviewTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearrightviewTrans(p0);
      }
    });
    // wheelsTrans is the last listener attached, which brings the total to 39, one for each
    // ...ClickView field.
    view = Utils.findRequiredView(source, R.id.wheelsTrans, "method 'wheelsTrans'");
    wheelsTransClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wheelsTrans(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and listeners; it should run when the activity's views
   * are torn down, and it must not run twice.
   */
  @Override
  public void unbind() {
    // A local copy lets the field be nulled before the rest of the work, and the work still uses
    // the original activity.
    ImageUploadActivity1 target = this.target;
    // A second call finds the target already null and throws at once, before touching any view
    // fields, which could otherwise hit null ...ClickView fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as unbound even if a later line were to
    // throw.
    this.target = null;

    // All 35 view fields the constructor set on the activity are nulled, so activity code that
    // uses them after this point sees null rather than a detached view.
    target.imagedonebtn = null;
    target.exteriorTab = null;
    target.interiorTab = null;
    target.videos_upload = null;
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

    // Removing each listener drops the view-to-activity reference held by the anonymous listener;
    // nulling the field afterwards releases the view from this binding.
    imagedonebtnClickView.setOnClickListener(null);
    imagedonebtnClickView = null;
    exteriorTabClickView.setOnClickListener(null);
    exteriorTabClickView = null;
    interiorTabClickView.setOnClickListener(null);
    interiorTabClickView = null;
    videos_uploadClickView.setOnClickListener(null);
    videos_uploadClickView = null;
    samplesbtnClickView.setOnClickListener(null);
    samplesbtnClickView = null;
    coverimgTransClickView.setOnClickListener(null);
    coverimgTransClickView = null;
    frontviewTransClickView.setOnClickListener(null);
    frontviewTransClickView = null;
    rearviewTransClickView.setOnClickListener(null);
    rearviewTransClickView = null;
    // backrowseat's listener is removed here along with the others, although its handler was
    // slotClicked, so the field name does not match the method it served.
    backrowseatClickView.setOnClickListener(null);
    backrowseatClickView = null;
    frontseatsideTransClickView.setOnClickListener(null);
    frontseatsideTransClickView = null;
    frontseatTransClickView.setOnClickListener(null);
    frontseatTransClickView = null;
    steeringTransClickView.setOnClickListener(null);
    steeringTransClickView = null;
    dasboardTransClickView.setOnClickListener(null);
    dasboardTransClickView = null;
    odometerTransClickView.setOnClickListener(null);
    odometerTransClickView = null;
    backseatTransClickView.setOnClickListener(null);
    backseatTransClickView = null;
    doorTransClickView.setOnClickListener(null);
    doorTransClickView = null;
    // The close and overlay views are released only here; since the activity never stored them,
    // this is the one place their listeners are detached.
    coverimgCloseClickView.setOnClickListener(null);
    coverimgCloseClickView = null;
    frontviewCloseClickView.setOnClickListener(null);
    frontviewCloseClickView = null;
    rearviewCloseClickView.setOnClickListener(null);
    rearviewCloseClickView = null;
    leftsideview_closeClickView.setOnClickListener(null);
    leftsideview_closeClickView = null;
    frontright_closeClickView.setOnClickListener(null);
    frontright_closeClickView = null;
    rightsideview_closeClickView.setOnClickListener(null);
    rightsideview_closeClickView = null;
    rearleftview_closeClickView.setOnClickListener(null);
    rearleftview_closeClickView = null;
    rearright_closeClickView.setOnClickListener(null);
    rearright_closeClickView = null;
    wheelimg_closeClickView.setOnClickListener(null);
    wheelimg_closeClickView = null;
    backseat_closeClickView.setOnClickListener(null);
    backseat_closeClickView = null;
    odometer_closeClickView.setOnClickListener(null);
    odometer_closeClickView = null;
    dasborad_closeClickView.setOnClickListener(null);
    dasborad_closeClickView = null;
    frontseat_closeClickView.setOnClickListener(null);
    frontseat_closeClickView = null;
    steering_closeClickView.setOnClickListener(null);
    steering_closeClickView = null;
    frontrowseat_closeClickView.setOnClickListener(null);
    frontrowseat_closeClickView = null;
    backrowseat_closeClickView.setOnClickListener(null);
    backrowseat_closeClickView = null;
    doorimg_closeClickView.setOnClickListener(null);
    doorimg_closeClickView = null;
    leftsideviewTransClickView.setOnClickListener(null);
    leftsideviewTransClickView = null;
    rightsideviewTransClickView.setOnClickListener(null);
    rightsideviewTransClickView = null;
    rearleftviewTransClickView.setOnClickListener(null);
    rearleftviewTransClickView = null;
    frontrightviewTransClickView.setOnClickListener(null);
    frontrightviewTransClickView = null;
    rearrightviewTransClickView.setOnClickListener(null);
    rearrightviewTransClickView = null;
    // The final pair clears the last listener field; after this the binding holds no references to
    // views or to the activity.
    wheelsTransClickView.setOnClickListener(null);
    wheelsTransClickView = null;
  }
}
