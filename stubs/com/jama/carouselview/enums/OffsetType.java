// Stand-in for jama CarouselView (not served here): a horizontal list, one item per page, bound by a listener.
package com.jama.carouselview.enums;

public enum OffsetType { START, CENTER }
