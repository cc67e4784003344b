/*
 * Wraps a single-selection, read-only tree in a scroll pane and manages its nodes through one
 * DefaultTreeModel, whose root is created from the given name. Nodes are added under the selected
 * node or the root, removed by selection or by reference, and looked up by server name among the
 * root's direct children. Every change goes through the model, so the tree view is notified.
 * Listeners are passed on to the inner tree.
 */
package com.brirolor.appls.varius.standalone;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class VariusResourcesTree extends JPanel {
  private DefaultMutableTreeNode mRootNode;
  private DefaultTreeModel mTreeModel;
  private JTree mTree;
  private JScrollPane mScrollPane;
  private final int INVALID = -1;

  public VariusResourcesTree(String rootName) {
    mScrollPane = new JScrollPane();

    setLayout(new GridLayout(1, 1));
    add(mScrollPane);
    mRootNode = new DefaultMutableTreeNode(rootName);
    mTreeModel = new DefaultTreeModel(mRootNode);
    mTree = new JTree(mTreeModel);
    mTree.setEditable(false);
    mTree.getSelectionModel().setSelectionMode(
        TreeSelectionModel.SINGLE_TREE_SELECTION);
    mTree.setShowsRootHandles(true);

    DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
    renderer.setLeafIcon(new ImageIcon(""));
    mTree.setCellRenderer(renderer);

    mScrollPane.setViewportView(mTree);
  }

  public void clear() {
    mRootNode.removeAllChildren();
    // reload tells the tree that the whole structure changed; without it the removed children
    // would still be drawn.
    mTreeModel.reload();
  }

  public void removeCurrentNode() {
    TreePath currentSelection = mTree.getSelectionPath();
    if (currentSelection != null) {
      DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)
          (currentSelection.getLastPathComponent());
      removeNode(currentNode);
    }
  }

  public DefaultMutableTreeNode getCurrentNode() {
    return (DefaultMutableTreeNode) mTree.getLastSelectedPathComponent();
  }

  /**
   * The root has no parent, so passing the root, or a node outside the tree, leaves the tree
   * unchanged.
   */
  public void removeNode(DefaultMutableTreeNode node) {
    MutableTreeNode parent = (MutableTreeNode) (node.getParent());
    if (parent != null) {
      mTreeModel.removeNodeFromParent(node);
    }
  }

  /**
   * With nothing selected, the new node goes under the root; otherwise it is appended as the last
   * child of the selected node and scrolled into view.
   */
  public DefaultMutableTreeNode addObject(Object child) {
    DefaultMutableTreeNode parentNode = null;
    TreePath parentPath = mTree.getSelectionPath();

    if (parentPath == null) {
      parentNode = mRootNode;
    }
    else {
      parentNode = (DefaultMutableTreeNode)
          (parentPath.getLastPathComponent());
    }

    return addObject(parentNode, child, true);
  }

  /**
   * get parent path from current selection and add node at the specified index
   */
  public DefaultMutableTreeNode addObject(Object child, int index) {
    // The index is handed to insertNodeInto unchecked, so it must lie between 0 and the parent's
    // child count.
    DefaultMutableTreeNode parentNode = null;
    TreePath parentPath = mTree.getSelectionPath();

    if (parentPath == null) {
      parentNode = mRootNode;
    }
    else {
      parentNode = (DefaultMutableTreeNode)
          (parentPath.getLastPathComponent());
    }

    return addObject(parentNode, child, index);
  }

  public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object
      child) {
    if (parent == null) {
      parent = mRootNode;
    }
    // Appending uses the child count as the index; for example, a parent with 3 children gets the
    // new node at index 3.
    return addObject(parent, child, parent.getChildCount(), true);
  }

  public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object
      child, boolean shouldBeVisible) {
    if (parent == null) {
      parent = mRootNode;
    }
    return addObject(parent, child, parent.getChildCount(), shouldBeVisible);
  }

  public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object
      child, int index) {
    // Here a null parent returns null and inserts nothing.
    if (parent == null) {
      return null;
    }
    return addObject(parent, child, index, true);
  }

  public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object
      child, int index, boolean shouldBeVisible) {
    DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);

    if (parent == null) {
      parent = mRootNode;
    }

    // insertNodeInto fires the insertion event the JTree listens for; adding to the node directly
    // would not refresh the view.
    mTreeModel.insertNodeInto(childNode, parent, index);

    if (shouldBeVisible) {
      // Scrolling also expands the node's ancestors, so the new node ends up on screen.
      mTree.scrollPathToVisible(new TreePath(childNode.getPath()));
    }

    return childNode;
  }

  public void addTreeExpansionListener(TreeExpansionListener listener) {
    mTree.addTreeExpansionListener(listener);
  }

  public void addTreeSelectionListener(TreeSelectionListener listener) {
    mTree.addTreeSelectionListener(listener);
  }

  public void expandPath(Vector paths) {
    for (int ii = 0; ii < paths.size(); ii++) {
      TreePath path = (TreePath) paths.elementAt(ii);
      // Only the last path in the vector is expanded, and only if it is collapsed; the earlier
      // elements are cast and then ignored. An empty vector does nothing.
      if (mTree.isCollapsed(path) && ii == paths.size() - 1) {
        mTree.expandPath(path);
      }
    }
  }

  /**
   * Each direct child of the root must hold a non-null String user object; the first child whose
   * name matches is returned, or null if none does.
   */
  public DefaultMutableTreeNode getServerNode(String server) {
    for (int ii = 0; ii < mRootNode.getChildCount(); ii++) {
      DefaultMutableTreeNode serverNode = (DefaultMutableTreeNode) mRootNode.
          getChildAt(ii);
      String serverName = (String) serverNode.getUserObject();
      if (serverName.equals(server)) {
        return serverNode;
      }
    }

    return null;
  }

  public void selectRootNode() {
    mTree.setSelectionPath(new TreePath(mRootNode.getPath()));
  }

}
