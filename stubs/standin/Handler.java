package standin;

/** A handler of the stand-in print server: answers one procedure; reads call.in, writes call.out; returns the status (0, or a negative code with no output). */
public interface Handler
{
	int handle(Call call) throws Exception;
}
