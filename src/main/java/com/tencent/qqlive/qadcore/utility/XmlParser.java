/*
 * Looks up XML nodes and their text by slash-separated paths. Each segment is an element name
 * matched case-insensitively, optionally with a 1-based "[n]" sibling index or, in the list
 * lookups, "[*]" for every match. Single-node lookups follow one child per step through parseNode,
 * while list lookups widen a node list level by level through parseNodeArray. Document overloads
 * start from the root element at segment 1 and Node overloads from the given node at segment 0;
 * the segment at the starting index is never compared. Text is taken from each found node's first
 * child.
 */
package com.tencent.qqlive.qadcore.utility;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlParser {
    public static String getNodeTextValue(Document doc, String xmlPath) {
        String[] nodeArray = xmlPath.split("/");
        // Example: "/ad/item[2]/url" splits to ["", "ad", "item[2]", "url"]; starting at index 1,
        // the root is taken as is, then its second item child, then that child's first url child.
        Node node = parseNode(doc.getDocumentElement(), nodeArray, 1);
        return getNodeValue(node);
    }

    public static String getNodeTextValue(Node parent, String xmlPath) {
        String[] nodeArray = xmlPath.split("/");
        Node node = parseNode(parent, nodeArray, 0);
        return getNodeValue(node);
    }

    public static String[] getNodeTextValueArray(Document doc, String xmlPath) {
        String[] nodeArray = xmlPath.split("/");
        Node root = doc.getDocumentElement();
        ArrayList<Node> list = new ArrayList<Node>();
        list.add(root);
        list = parseNodeArray(list, nodeArray, 1);

        String ret[] = new String[list.size()];
        int len = list.size();
        for (int i = 0; i < len; i++) {
            // A found node with no child leaves a null entry in the array.
            ret[i] = getNodeValue(list.get(i));
        }
        return ret;
    }

    public static ArrayList<String> getNodeTextValueList(Node parentNode, String xmlPath) {
        ArrayList<Node> nodes = getNodeList(parentNode, xmlPath);
        ArrayList<String> ret = new ArrayList<String>();
        for (int index = 0, len = nodes.size(); index < len; index++) {
            ret.add(getNodeValue(nodes.get(index)));
        }
        return ret;
    }

    public static ArrayList<Node> getNodeList(Document doc, String xmlPath) {
        String[] nodeArray = xmlPath.split("/");
        Node root = doc.getDocumentElement();
        ArrayList<Node> list = new ArrayList<Node>();
        list.add(root);
        list = parseNodeArray(list, nodeArray, 1);
        return list;
    }

    public static ArrayList<Node> getNodeList(Node parent, String xmlPath) {
        String[] nodeArray = xmlPath.split("/");
        ArrayList<Node> list = new ArrayList<Node>();
        list.add(parent);
        list = parseNodeArray(list, nodeArray, 0);
        return list;
    }

    private static String getNodeValue(Node node) {
        String textValue = null;
        // Only the first child is read, so text split across several child nodes comes back
        // partial; null means there is no node or it has no children.
        if (node != null && node.getFirstChild() != null) {
            textValue = node.getFirstChild().getNodeValue();
        }
        return textValue;
    }

    private static Node parseNode(Node root, String[] nodeArray, int cur) {
        Node node = root;
        // Recursion ends at the last segment, or once a step finds no match, in which case null is
        // passed back up.
        if (node != null && cur != nodeArray.length - 1) {
            int index = 1;
            int num = cur + 1;
            String expression = nodeArray[num];
            Node nextnode = null;
            String name = getElementName(expression);
            int target = getElementNumber(expression);
            NodeList list = node.getChildNodes();
            for (int i = 0; i < list.getLength(); i++) {
                Node temp = list.item(i);
                if (temp.getNodeName().equalsIgnoreCase(name)) {
                    if (index == target) {
                        nextnode = temp;
                        break;
                    } else {
                        index++;
                    }
                }
            }
            node = nextnode;
            node = parseNode(node, nodeArray, num);
        }

        return node;
    }

    private static ArrayList<Node> parseNodeArray(ArrayList<Node> parent, String[] nodeArray, int cur) {
        if (cur == nodeArray.length - 1) {
            return parent;
        }
        ArrayList<Node> list = parent;
        int num = cur + 1;
        String expression = nodeArray[num];
        String name = getElementName(expression);
        Node nextnode = null;
        ArrayList<Node> nextnodes = new ArrayList<Node>();
        int target = getElementNumber(expression);

        // With a positive target, each parent contributes at most its target-th match; with -1
        // ("[*]"), every matching child is kept. The counter restarts at 1 for each parent.
        for (Node root : list) {
            NodeList nodes = root.getChildNodes();
            int index = 1;
            for (int i = 0; i < nodes.getLength(); i++) {
                Node temp = nodes.item(i);
                if (temp.getNodeName().equalsIgnoreCase(name)) {
                    if (target > 0) {
                        if (index == target) {
                            nextnode = temp;
                            nextnodes.add(nextnode);
                            break;
                        }
                    } else {
                        nextnodes.add(temp);
                    }
                    index++;
                }
            }
        }

        // An empty level is returned right away as an empty list instead of descending further.
        if (nextnodes.size() > 0) {
            nextnodes = parseNodeArray(nextnodes, nodeArray, num);
        }
        return nextnodes;
    }

    private static String getElementName(String expression) {
        String ret = null;
        int index = expression.indexOf("[");
        if (index == -1) {
            ret = expression;
        } else {
            ret = expression.substring(0, index);
        }
        return ret;
    }

    private static int getElementNumber(String expression) {
        int index = expression.indexOf("[");
        // A segment with no brackets selects the first match.
        if (index == -1) {
            return 1;
        }
        // Text between the brackets must be "*" or an integer; anything else makes parseInt throw
        // NumberFormatException.
        String number = expression.substring(index + 1, expression.indexOf("]"));
        if (number.equals("*")) {
            return -1;
        }
        return Integer.parseInt(number);
    }

}
