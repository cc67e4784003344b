/*
 * Drives HarmonyPRINTME, HarmonyPMAP, HarmonySFTP and HarmonyCPOOL against the server started by
 * StandIn.get(). A single static server handle is connected once before all tests and disconnected
 * after them, and every call goes through it. Each call returns an int status that the tests
 * expect to be 0 on success; results come back through one-element arrays that the call fills.
 * PrintMe work follows open session, log in, act, close session, and the admin and transfer calls
 * use sessions of their own.
 */
package com.brirolor.harmony_efi;

import static org.junit.jupiter.api.Assertions.*;

import com.brirolor.harmony10.HarmonyINIT;
import com.brirolor.harmony_core.HarmonyAttributes;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonyServiceObj;
import com.brirolor.harmony_core.HarmonySessionHandle;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.EfiModule;
import standin.StandIn;

class HarmonyEfiTest
{
	static HarmonyServerHandle h = new HarmonyServerHandle();
	HarmonyPRINTME pm = new HarmonyPRINTME();

	@BeforeAll
	static void connect() throws Exception
	{
		StandIn.get();
		assertEquals(0, new HarmonyINIT().connectToServer("127.0.0.1".getBytes(), "admin".getBytes(), "secret".getBytes(), h, null));
	}

	@AfterAll
	static void disconnect()
	{
		new HarmonyINIT().disconnectFromServer(h, null);
	}

	/**
	 * Logging in needs a session opened on the same handle first, and the login is made to server
	 * PMS-1.
	 */
	IPrintMeSessionHandle login()
	{
		IPrintMeSessionHandle s = new IPrintMeSessionHandle();
		assertEquals(0, pm.userOpenSession(h, s, null));
		assertEquals(0, pm.userLoginPrintMeServer(h, s, "1001".getBytes(), "pm1001".getBytes(), "PMS-1".getBytes(), null));
		return s;
	}

	@Test
	void userBrowsesDeletesAndRequestsDocuments()
	{
		IPrintMeSessionHandle s = login();
		// One-element arrays act as out parameters: the call places its result in index 0.
		IPrintMeAccountProfile[] ap = new IPrintMeAccountProfile[1];
		assertEquals(0, pm.userGetAccountProfile(h, s, ap, null));
		assertEquals("Pat Guest", new String(ap[0].name));
		IPrintMeDirectory[] dir = new IPrintMeDirectory[1];
		assertEquals(0, pm.userGetDirectoryList(h, s, "root".getBytes(), dir, null));
		assertEquals(2, dir[0].sizeOfFolderList);
		assertEquals("Reports", new String(dir[0].folderList[0].name));
		int docs = dir[0].sizeOfDocList;
		assertTrue(docs >= 3);
		// The document at index 1 is deleted and the one at index 0 is requested, so index 0 still
		// holds the kept document when the list is read again.
		byte[] gone = dir[0].docList[1].docID, kept = dir[0].docList[0].docID;
		assertEquals(0, pm.userDeleteDocument(h, s, gone, null));
		assertEquals(0, pm.userRequestDocument(h, s, kept, 2, null));
		assertEquals(0, pm.userGetDirectoryList(h, s, "root".getBytes(), dir, null));
		assertEquals(docs - 1, dir[0].sizeOfDocList);
		// The count argument passed to the request is 2, yet the test expects timesPrinted to be
		// 1.
		assertEquals(1, dir[0].docList[0].timesPrinted);
		assertEquals(0, pm.userCloseSession(h, s, null));
	}

	@Test
	void adminSettingsComeBackInAdminInfo()
	{
		IPrintMeSessionHandle a = new IPrintMeSessionHandle();
		assertEquals(0, pm.adminOpenSession(h, a, null));
		assertEquals(0, pm.adminSetNetworkTimeout(h, a, 45, null));
		assertEquals(0, pm.adminSetAutoLogoutTime(h, a, 900, null));
		IPrintMeProxyInfo px = new IPrintMeProxyInfo();
		px.proxyServerName = "proxy.local".getBytes();
		px.proxyPortNumber = 3128;
		assertEquals(0, pm.adminSetProxyServer(h, a, px, (short) 1, null));
		// Disabling PMS-1 shows up as DENIED on the first server entry. It is enabled again below,
		// because login() uses PMS-1 on the shared handle.
		assertEquals(0, pm.adminDisablePrintMeServer(h, a, "PMS-1".getBytes(), null));
		assertEquals(0, pm.adminRestartPrintMeTerminal(h, a, null));
		IPrintMeAdminInfo[] info = new IPrintMeAdminInfo[1];
		assertEquals(0, pm.adminGetAdminInfo(h, a, info, null));
		assertEquals(45, info[0].networkTimeout);
		assertEquals(900, info[0].autoLogOutTime);
		assertEquals(3128, info[0].proxyInfo.proxyPortNumber);
		assertEquals(IPrintMeServerStatusEnum.IPRINTME_SERVER_STATUS_DENIED, info[0].serverList[0].serverStatus);
		assertEquals(0, pm.adminEnablePrintMeServer(h, a, "PMS-1".getBytes(), null));
		assertEquals(0, pm.adminGetAdminInfo(h, a, info, null));
		assertEquals(IPrintMeServerStatusEnum.IPRINTME_SERVER_STATUS_USERS_CAN_LOG_IN, info[0].serverList[0].serverStatus);
		// Passing null with flag 0 clears the proxy, and adminInfo then reports no proxy at all.
		assertEquals(0, pm.adminSetProxyServer(h, a, null, (short) 0, null));
		assertEquals(0, pm.adminGetAdminInfo(h, a, info, null));
		assertNull(info[0].proxyInfo);
		assertEquals(0, pm.adminCloseSession(h, a, null));
	}

	@Test
	void badPasswordAndClosedSessionAreRefused()
	{
		IPrintMeSessionHandle s = new IPrintMeSessionHandle();
		assertEquals(0, pm.userOpenSession(h, s, null));
		// The rejected login still leaves an open session that must be closed, and a call on the
		// closed session returns -12.
		assertEquals(-2, pm.userLoginPrintMeServer(h, s, "1001".getBytes(), "wrong".getBytes(), "PMS-1".getBytes(), null));
		assertEquals(0, pm.userCloseSession(h, s, null));
		assertEquals(-12, pm.userGetDirectoryList(h, s, null, new IPrintMeDirectory[1], null));
	}

	@Test
	void serviceMapRegistersLooksUpCountsAndUnregisters()
	{
		HarmonyPMAP pmap = new HarmonyPMAP();
		byte[] ip = "127.0.0.1".getBytes();
		HarmonyServiceObj[] so = new HarmonyServiceObj[1];
		assertEquals(0, pmap.trpc_physical_PMAP_registerServicePhysical(h, "spool".getBytes(), ip, 9100, so, null));
		// Registering the same name, address and port a second time adds a second instance, and
		// so[0] now holds the second one, numbered 2.
		assertEquals(0, pmap.trpc_physical_PMAP_registerServicePhysical(h, "spool".getBytes(), ip, 9100, so, null));
		assertEquals(2, so[0].instance_num);
		HarmonyServiceObj[] one = new HarmonyServiceObj[1];
		assertEquals(0, pmap.trpc_physical_PMAP_lookupServicePhysical(h, "spool".getBytes(), 2, ip, one, null));
		assertEquals(9100, one[0].port);
		HarmonyServiceObj[][] all = new HarmonyServiceObj[1][];
		int[] n = new int[1];
		assertEquals(0, pmap.trpc_physical_PMAP_lookupAllServicePhysical(h, "spool".getBytes(), ip, 9100, all, n, null));
		assertEquals(2, all[0].length);
		// Removing instance 2 leaves one instance, so looking up instance 2 now returns -15.
		assertEquals(0, pmap.trpc_physical_PMAP_unregisterServicePhysical(h, one[0], null));
		assertEquals(0, pmap.trpc_physical_PMAP_numInstancePhysical(h, "spool".getBytes(), ip, 9100, n, null));
		assertEquals(1, n[0]);
		assertEquals(-15, pmap.trpc_physical_PMAP_lookupServicePhysical(h, "spool".getBytes(), 2, ip, one, null));
	}

	@Test
	void fileTransferCopiesFilesAndWritesLog() throws Exception
	{
		HarmonySFTP sftp = new HarmonySFTP();
		HarmonySessionHandle s = new HarmonySessionHandle();
		assertEquals(0, sftp.OpenSession(h, "admin".getBytes(), "secret".getBytes(), "srv".getBytes(), 30, s, null));
		Path src = Files.createTempFile("efi", ".txt");
		Files.write(src, "hello".getBytes());
		// PutFile copies the local temp file to in/a.txt under the module's services directory,
		// and SendFile does the same for out/b.txt using the record's fields.
		assertEquals(0, sftp.PutFile(src.toString().getBytes(), "in".getBytes(), "a.txt".getBytes(), 1, s, null));
		sftp_struct rec = new sftp_struct();
		rec.sFileName = src.toString().getBytes();
		rec.sUser = "operator".getBytes();
		rec.sRemotePath = "out".getBytes();
		rec.sRemoteFile = "b.txt".getBytes();
		rec.extra_parameters = new HarmonyAttributes();
		assertEquals(0, sftp.SendFile(h, rec, null));
		assertEquals(0, sftp.GetLog(h, "transfer.log".getBytes(), null));
		assertEquals(0, sftp.CloseSession(s, null));
		Path dir = StandIn.get().module(EfiModule.class).services.dir;
		assertEquals("hello", new String(Files.readAllBytes(dir.resolve("in/a.txt"))));
		assertEquals("hello", new String(Files.readAllBytes(dir.resolve("out/b.txt"))));
		// After the two transfers, the log written by GetLog is expected to hold at least two
		// lines.
		assertTrue(Files.readAllLines(dir.resolve("transfer.log")).size() >= 2);
	}

	@Test
	void queryApiVersions()
	{
		// The same out arrays are reused, and each call overwrites both values: HarmonySFTP
		// reports 2.1 and the others report 1.2.
		int[] ma = new int[1], mi = new int[1];
		pm.query_api_version(h, ma, mi, null);
		assertArrayEquals(new int[] { 1, 2 }, new int[] { ma[0], mi[0] });
		new HarmonyPMAP().query_api_version(h, ma, mi, null);
		assertArrayEquals(new int[] { 1, 2 }, new int[] { ma[0], mi[0] });
		new HarmonySFTP().query_api_version(h, ma, mi, null);
		assertArrayEquals(new int[] { 2, 1 }, new int[] { ma[0], mi[0] });
		new HarmonyCPOOL().query_api_version(h, ma, mi, null);
		assertArrayEquals(new int[] { 1, 2 }, new int[] { ma[0], mi[0] });
	}
}
