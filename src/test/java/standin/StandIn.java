package standin;

/** Starts one stand-in print server on 127.0.0.1 for all the tests of a run. */
public class StandIn
{
	private static PrintServer server;

	public static synchronized PrintServer get() throws Exception
	{
		// Synchronized, so tests on several threads never start a second server.
		if (server == null)
			server = new PrintServer(11).start("127.0.0.1");
		return server;
	}
}
