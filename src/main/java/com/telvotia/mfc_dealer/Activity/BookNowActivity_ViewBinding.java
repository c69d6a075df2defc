/*
 * Connects the booking screen's layout to BookNowActivity. The constructor fills one Button field
 * and eight TextView fields, and sends booknowbtn clicks to the activity's booknowbtn method
 * through a debouncing listener. unbind sets the target reference to null first, so a second call
 * throws. It then clears the nine fields and removes the single listener.
 */
package com.telvotia.mfc_dealer.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotia.mfc_dealer.R;

public class BookNowActivity_ViewBinding implements Unbinder {
  private BookNowActivity target;

  private View booknowbtnView;

  public BookNowActivity_ViewBinding(BookNowActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BookNowActivity_ViewBinding(final BookNowActivity target, View source) {
    this.target = target;

    View view;
    // One required lookup feeds both the typed Button field and the click listener. If the id is
    // missing or is not a Button, the constructor throws.
    view = Utils.findRequiredView(source, R.id.booknowbtn, "field 'booknowbtn' and method 'booknowbtn'");
    target.booknowbtn = Utils.castView(view, R.id.booknowbtn, "field 'booknowbtn'", Button.class);
    booknowbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.booknowbtn(p0);
      }
    });
    // These label and value TextViews are bound as fields only, with no listeners.
    target.storestocklbl = Utils.findRequiredViewAsType(source, R.id.storestocklbl, "field 'storestocklbl'", TextView.class);
    target.storestocktv = Utils.findRequiredViewAsType(source, R.id.storestocktv, "field 'storestocktv'", TextView.class);
    target.saleexelbl = Utils.findRequiredViewAsType(source, R.id.saleexelbl, "field 'saleexelbl'", TextView.class);
    target.saleexetv = Utils.findRequiredViewAsType(source, R.id.saleexetv, "field 'saleexetv'", TextView.class);
    target.sellingpricelbl = Utils.findRequiredViewAsType(source, R.id.sellingpricelbl, "field 'sellingpricelbl'", TextView.class);
    target.sellingpricetv = Utils.findRequiredViewAsType(source, R.id.sellingpricetv, "field 'sellingpricetv'", TextView.class);
    target.financereqlbl = Utils.findRequiredViewAsType(source, R.id.financereqlbl, "field 'financereqlbl'", TextView.class);
    target.financereqtv = Utils.findRequiredViewAsType(source, R.id.financereqtv, "field 'financereqtv'", TextView.class);
  }

  @Override
  public void unbind() {
    BookNowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.booknowbtn = null;
    target.storestocklbl = null;
    target.storestocktv = null;
    target.saleexelbl = null;
    target.saleexetv = null;
    target.sellingpricelbl = null;
    target.sellingpricetv = null;
    target.financereqlbl = null;
    target.financereqtv = null;

    // The listener captures target; removing it lets the view stop referencing the activity.
    booknowbtnView.setOnClickListener(null);
    booknowbtnView = null;
  }
}
