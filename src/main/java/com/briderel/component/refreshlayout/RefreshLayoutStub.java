/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.briderel.component.refreshlayout;

class RefreshLayoutStub {
}
