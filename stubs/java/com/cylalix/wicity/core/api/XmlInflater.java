// Stand-in for the host app's XmlInflater: builds views from a plain XML layout file.
// An element names its widget (android.widget.* or a full class name); the attributes read are
// android:tag, android:text and android:orientation.
package com.cylalix.wicity.core.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlInflater {

    /** The layout's view, added to root when root is given; returns root, else the view. */
    public static View inflate(Context context, String path, ViewGroup root) {
        try {
            View view = build(context, DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File(path)).getDocumentElement());
            if (root == null) {
                return view;
            }
            root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return root;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot inflate " + path, e);
        }
    }

    private static View build(Context context, Element element) throws Exception {
        String name = element.getTagName();
        View view = (View) Class.forName(name.contains(".") ? name : "android.widget." + name)
                .getConstructor(Context.class).newInstance(context);
        if (element.hasAttribute("android:tag")) {
            view.setTag(element.getAttribute("android:tag"));
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(element.getAttribute("android:text"));
        }
        if (view instanceof LinearLayout && "vertical".equals(element.getAttribute("android:orientation"))) {
            ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                ((ViewGroup) view).addView(build(context, (Element) child));
            }
        }
        return view;
    }
}
