/*
 * Checks one DynamicItem's blockable type against the single type, or the open range above 10,
 * chosen by the filter's kind. The shared static instances give callers a ready predicate for
 * removeIf on a list of DynamicItem entries. Each test casts its argument, so a list holding
 * anything other than DynamicItem objects throws a ClassCastException.
 */
package home.callbacks;

import com.midero.goodtv.ui.home.home.HomeFragment;

import app.api.DynamicItem;

import java.util.function.Predicate;

/**
 * Predicate over DynamicItem block types, used with removeIf to drop a finished section from the
 * pending list. The kind numbers do not follow the type numbers: kind 0 matches type 3, kind 1
 * type 4, kind 2 type 1, kind 3 type 9, kind 4 type 8, kind 6 type 5, kind 7 type 10, and any other kind
 * matches types above 10.
 */
public final class CardTypeFilter implements Predicate {
   /**
    * Kind 5 has no case of its own and falls into the default branch, which is why it stands for
    * the above-10 range.
    */
   public static final CardTypeFilter TYPE_OVER_10 = new CardTypeFilter(5);
   public static final CardTypeFilter TYPE_IS_1 = new CardTypeFilter(2);
   public static final CardTypeFilter TYPE_IS_3 = new CardTypeFilter(0);
   public static final CardTypeFilter TYPE_IS_4 = new CardTypeFilter(1);
   public static final CardTypeFilter TYPE_IS_8 = new CardTypeFilter(4);
   public static final CardTypeFilter TYPE_IS_9 = new CardTypeFilter(3);
   public static final CardTypeFilter TYPE_IS_5 = new CardTypeFilter(6);
   public static final CardTypeFilter TYPE_IS_10 = new CardTypeFilter(7);
   /**
    * Fixed at construction and picks the switch branch in test; any value other than 0 to 4, 6 or
    * 7 behaves like kind 5.
    */
   public final int kind;

   public CardTypeFilter(int kind) {
      this.kind = kind;
   }

   @Override
   public final boolean test(Object item) {
      // Starts true and is cleared by a case whose type does not match; the last three branches
      // assign it outright.
      boolean matches = true;
      switch(this.kind) {
      case 0: {
         DynamicItem dynamicItem = (DynamicItem)item;
         int ignored = HomeFragment.zeroValue;
         if (dynamicItem.getBlockableType() != 3) {
            matches = false;
         }
         break;
      }
      case 1: {
         DynamicItem dynamicItem = (DynamicItem)item;
         int ignored = HomeFragment.zeroValue;
         if (dynamicItem.getBlockableType() != 4) {
            matches = false;
         }
         break;
      }
      case 2: {
         DynamicItem dynamicItem = (DynamicItem)item;
         int ignored = HomeFragment.zeroValue;
         if (dynamicItem.getBlockableType() != 1) {
            matches = false;
         }
         break;
      }
      case 3: {
         DynamicItem dynamicItem = (DynamicItem)item;
         int ignored = HomeFragment.zeroValue;
         if (dynamicItem.getBlockableType() != 9) {
            matches = false;
         }
         break;
      }
      case 4: {
         DynamicItem dynamicItem = (DynamicItem)item;
         int ignored = HomeFragment.zeroValue;
         if (dynamicItem.getBlockableType() != 8) {
            matches = false;
         }
         break;
      }
      case 6:
         matches = ((DynamicItem)item).getBlockableType() == 5;
         break;
      case 7:
         matches = ((DynamicItem)item).getBlockableType() == 10;
         break;
      default:
         // The comparison is strictly greater, so type 10 fails here and only kind 7 matches it,
         // while type 11 passes.
         if (((DynamicItem)item).getBlockableType() > 10) {
            matches = true;
         } else {
            matches = false;
         }
      }

      return matches;
   }
}
