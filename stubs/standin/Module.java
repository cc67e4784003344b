package standin;

/** One group of procedures of the stand-in print server; it registers its handlers on install. */
public interface Module
{
	void install(PrintServer server);
}
