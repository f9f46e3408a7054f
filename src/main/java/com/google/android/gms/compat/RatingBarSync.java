/*
 * Copies the reported rating onto the stored bar, ignoring which bar fired and whether the user
 * made the change.
 */
package com.google.android.gms.compat;

import android.widget.RatingBar;

// Mirrors every rating change onto the given bar.
public final class RatingBarSync implements RatingBar.OnRatingBarChangeListener {
   public final RatingBar ratingBar;

   public RatingBarSync(RatingBar ratingBar) {
      this.ratingBar = ratingBar;
   }

   @Override
   public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
      this.ratingBar.setRating(rating);
   }
}
