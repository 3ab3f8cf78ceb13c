// Stand-in for the template component's bus subscriber; it handles no event the news code posts.
package com.template;

public class TemplateInterfaceControler {
}
