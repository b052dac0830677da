/*
 * Builds the set of presenters that card list items are routed through: each presenter is created
 * once, mostly sharing one click listener, and then registered under the item class it reports.
 * After construction, lookups by item class in the inherited presenters store reach the matching
 * presenter.
 */
package app.cards2;

import com.dorlalin.R;
import com.dorlalin.core.entity.item.CardItem;

import java.util.List;

import app.cards3.BasicCardAdapter;
import app.cards3.BasicCardItemType;
import app.cards3.ButtonCardAdapter;
import app.cards3.HeaderDelegate;
import app.cards3.InlineCardItemType;
import app.cards3.ListCardAdapter;
import app.cards3.PageHeaderAdapter;
import app.cards3.SpacerAdapter;

import java.util.Arrays;

import presenter.ObjectPresenter;
import presenter.ObjectPresenterSet;
import presenter.ViewObjectPresenter;

public final class CardItemDelegates extends ObjectPresenterSet {
   public CardItemDelegates(CardItem.ClickListener<CardItem> clickListener) {
      // Generic lists are invariant, so the unchecked double cast through List<?> is what lets
      // this array-backed list be iterated as ObjectPresenter. Five of the eight presenters
      // receive the click listener; the header, page header and spacer presenters take no
      // arguments.
      List<ObjectPresenter> presenterList = (List<ObjectPresenter>) (List<?>) Arrays.asList(
              new ViewObjectPresenter[]{new BasicCardAdapter(clickListener, R.layout.item_card),
              new InlineCardItemType(clickListener), new ListCardAdapter(clickListener),
              new BasicCardItemType(clickListener), new ButtonCardAdapter(clickListener),
              new PageHeaderAdapter(), new HeaderDelegate(), new SpacerAdapter()});

      // register each presenter under the item class it handles
      for (ObjectPresenter p : presenterList) {
          // The key comes from each presenter itself, so registration follows whatever item class
          // the presenter reports. If two presenters report the same class, put runs in array
          // order.
          Class itemClass = p.getItemClass();
          presenters.put(itemClass, p);
      }
   }
}
