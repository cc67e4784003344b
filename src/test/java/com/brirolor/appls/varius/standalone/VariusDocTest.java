package com.brirolor.appls.varius.standalone;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandIn;

/** The connect job of the resource manager, without its window (run headless). */
class VariusDocTest
{
	@BeforeAll
	static void server() throws Exception
	{
		// Headless mode must be set before any Swing object is built.
		System.setProperty("java.awt.headless", "true");
		StandIn.get();
	}

	@Test
	void asksForTheAdminPasswordAndShowsTheServersEnvironments() throws IOException
	{
		VariusResourcesTree tree = new VariusResourcesTree("Servers");
		VariusDoc doc = new VariusDoc(null, tree, new JTable());
		// Only the right password verifies, and addServer then fills the server node: its first
		// child is the type and that type's second child the environment.
		assertTrue(doc.isPasswordRequired("127.0.0.1"));
		assertFalse(doc.verfiyPassword("wrong"));
		assertTrue(doc.verfiyPassword("secret"));
		assertTrue(doc.addServer("127.0.0.1"));
		DefaultMutableTreeNode type = (DefaultMutableTreeNode) tree.getServerNode("127.0.0.1").getChildAt(0);
		assertEquals("PPML", type.getUserObject());
		assertEquals("Mailing", ((DefaultMutableTreeNode) type.getChildAt(1)).getUserObject());
		doc.cleanUp();
	}

	@Test
	void aServerThatDoesNotAnswerIsRefused()
	{
		VariusDoc doc = new VariusDoc(null, new VariusResourcesTree("Servers"), new JTable());
		assertThrows(IOException.class, () -> doc.isPasswordRequired("127.0.0.2"));
		assertFalse(doc.addServer("127.0.0.2"));
	}
}
