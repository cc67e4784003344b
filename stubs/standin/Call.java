package standin;

/** One request as the stand-in received it. */
public class Call
{
	public final PrintServer server;
	public final PrintServer.Conn conn;
	public final String name;
	public final int apiMajor, apiMinor;
	public final long fish;
	public final Wire.In in;
	public final Wire.Out out;

	Call(PrintServer server, PrintServer.Conn conn, String name, int apiMajor, int apiMinor, long fish, byte[] input)
	{
		this.server = server;
		this.conn = conn;
		this.name = name;
		this.apiMajor = apiMajor;
		this.apiMinor = apiMinor;
		this.fish = fish;
		Wire w = conn.wire();
		this.in = new Wire.In(w, input);
		this.out = new Wire.Out(w);
	}
}
