package com.portfolio.platform.view.cardstackview;

/**
 * The quarter of the plane that a swipe points to, seen from where it started.
 */
public enum Quadrant {
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight
}
