/*
 * Implementers return an image URL string through a single getter.
 */
package com.youth.banner;

public interface GetImageUrlInteface {
  String getImageUrl();
}
