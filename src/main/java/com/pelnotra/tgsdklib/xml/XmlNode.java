package com.pelnotra.tgsdklib.xml;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Represents a single &lt;tag&gt;&lt;child/&gt;&lt;child/&gt;&lt;child/&gt;&lt;/tag&gt;
 *
 */
class XmlNode {

    /**
     * The xml namespace prefix
     */
    private String namespace;

    /**
     * The tag of this node
     */
    private String tag;

    /**
     * The children of this node
     */
    private ArrayList<XmlNode> children = new ArrayList<>();

    /**
     * The inner text of this node
     */
    private String content;

    /**
     * Create a new node
     *
     * @param namespace The xml namespace prefix
     * @param tag       The tag for this node
     */
    XmlNode(String namespace, String tag) {
        this.namespace = namespace;
        this.tag = tag;
    }

    /**
     * Get the child of this node, or null if the index is out of range
     */
    XmlNode getChild(int i) {
        // A negative or past-the-end index returns null rather than throwing, so callers must
        // check for null.
        return i < 0 || i >= children.size() ? null : children.get(i);
    }

    /**
     * Get the tag of this node
     */
    String getTag() {
        return tag;
    }

    /**
     * Add a child
     */
    void addChild(XmlNode node) {
        children.add(node);
    }

    /**
     * Set the inner text of this node; text made only of spaces and newlines is ignored
     */
    void setContent(String content) {

        boolean meaningful = false;

        if (content != null) {
            for (int i = 0; i < content.length(); i++) {
                char ch = content.charAt(i);
                // Only spaces and newlines count as blank; a tab or carriage return makes the text
                // meaningful, so "\r\n" is kept.
                if (ch != ' ' && ch != '\n') {
                    meaningful = true;
                    break;
                }
            }
        }

        // Null or blank input leaves any earlier content in place rather than clearing it.
        if (meaningful)
            this.content = content;
    }

    /**
     * Get the inner text
     */
    String getContent() {
        return content;
    }

    /**
     * Has any child nodes
     *
     * @return true if there's any child node
     */
    boolean hasChildren() {
        return children.size() > 0;
    }

    /**
     * Categorize children by tag name
     *
     * @return A map flat grouping on the children, the key is the tag of child
     */
    HashMap<String, ArrayList<XmlNode>> groupChildrenByTag() {

        HashMap<String, ArrayList<XmlNode>> group = new HashMap<>();

        // Each list keeps the children in insertion order, but the map's key order is unspecified.
        for (XmlNode e : children) {
            final String t = e.getTag();

            ArrayList<XmlNode> lst = group.get(t);
            if (lst == null) {
                lst = new ArrayList<>();
                group.put(t, lst);
            }

            lst.add(e);
        }

        return group;
    }

    /**
     * Return the namespace of this node
     */
    String getNamespace() {
        return this.namespace;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Tag: ").append(tag)
                .append(", ").append(children.size()).append(" children")
                .append(", Content: ").append(content);
        return sb.toString();
    }
}
