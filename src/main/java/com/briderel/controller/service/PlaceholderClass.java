/*
 * Declares an empty package-private class with no state or behaviour.
 */
package com.briderel.controller.service;

class PlaceholderClass{}
