// Stand-in for the contacts component's bus subscriber; it handles no event the news code posts.
package com.contactEvent;

public class ContactEventManager {
}
