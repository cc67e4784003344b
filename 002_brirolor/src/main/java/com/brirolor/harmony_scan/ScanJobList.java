/*
 * Serializes a counted list of ScanJob records by handing each element to ScanJob's tally, encode
 * and decode methods. The buffer holds a 4-byte count n_jobs, then a flag byte that is 0 when the
 * job array is null, then n_jobs encoded jobs back to back. Each method works from a running
 * buffer offset and returns the next one.
 */
package com.brirolor.harmony_scan;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class ScanJobList {

	public static final int MAX_CTIME_LEN = 32;
	public static final int MAX_FILENAME_LEN = 32;
	public static final int MAX_USERNAME_LEN = 32;

	/**
	 * Whenever job is non-null, tally, encode and the in-place decode call into each of the first
	 * n_jobs entries, so those must be non-null.
	 */
	public ScanJob[] job = null;
	public int n_jobs = 0;

	//---<di>-------------------------------------------------------------------------
	public int 
	trpc_CLIENT_tally_struct_ScanJobList_size(ScanJobList sobj, int version )
	{
		// Example: two jobs of 117 bytes each give 1 + 234 + 4 = 239; a null job array gives 5.
		ScanJobList obj = sobj;
		int total_size = 0;
		int temp_size = 0;

		int p_index;

		// flag for NULL
		total_size += 1;

		if(obj.job != null) {
			temp_size = 0;
			for(p_index = 0; p_index < obj.n_jobs; p_index ++) {
				temp_size = obj.job[p_index].trpc_CLIENT_tally_struct_ScanJob_size(obj.job[p_index], version);
				total_size += temp_size;
				temp_size = 0;
			}
		}

		
		// 4 bytes for the int32 count
		temp_size = 0;
		temp_size += 4;

		total_size += temp_size;

		temp_size = 0;

		return total_size;
	}
	//---</di>-------------------------------------------------------------------------


	//---<enc>-------------------------------------------------------------------------
	public int
	trpc_CLIENT_encode_struct_ScanJobList_as_input(ScanJobList sobj, int version, 
			byte[] buf, int index, HarmonyServerHandle handle, int encrypt )
	{
		// The count is written even when job is null, so a reader always finds 4 count bytes
		// before the flag.
		ScanJobList obj = sobj;
		int p_index = 0;
		int p_data = index;


		{
			int b;
			b = obj.n_jobs;
			EFRPCUtility.int32ToBuffer(buf, p_data, b, version, handle, encrypt);
			p_data += 4;
		}



		if(obj.job != null) {
			buf[p_data ++] = 16; // next is not null
			for( p_index = 0; p_index < obj.n_jobs; p_index ++ ) {
				p_data = obj.job[p_index].trpc_CLIENT_encode_struct_ScanJob_as_input(obj.job[p_index], 
						version, buf, p_data, handle, encrypt);
			}
		}
		else {
			buf[p_data ++] = 0;  // null ptr
		}


		return p_data;
	}

	//---</enc>-------------------------------------------------------------------------


	//---<dec>-------------------------------------------------------------------------
	public int
	trpc_CLIENT_decode_struct_ScanJobList_from_output(ScanJobList sobj, boolean zt, int version, byte[] buf, int index,
			int skip, int flags, HarmonyServerHandle handle, int encrypt)
	{
		ScanJobList obj = sobj;
		int p_data = index;
		int p_index;
		byte flag;

		flag = 16;

		// With bit 4 clear, decoding fills the existing job array in place, so it must already
		// hold n_jobs jobs. With bit 4 set, the array and each ScanJob are created, and flags 4 is
		// passed down so each job allocates its own parts.
		if ((flags & 4) == 0) { /* enable bi*/

			if( skip == 0) {
				{
					{
						obj.n_jobs = EFRPCUtility.bufferToint32( buf, p_data, version, handle , encrypt);
						p_data += 4;
					}
				}
				flag = buf[p_data ++];
				if( flag != 0) {
					for( p_index = 0; p_index < obj.n_jobs; p_index ++ ) {
						p_data = obj.job[p_index].trpc_CLIENT_decode_struct_ScanJob_from_output(obj.job[p_index],
								zt, version, buf, p_data,0, 0, handle, encrypt);
					}
				} else {
					obj.job = null;
				}
			} else {

				{
					/* skip the count, its value is not required */
					{
						// Skip mode keeps the n_jobs already on obj as the loop count. Skipped
						// jobs are still walked one by one because their attribute strings vary in
						// length.
						p_data += 4;
					}
				}

				flag = buf[p_data ++];
				if( flag != 0) {
					for( p_index = 0; p_index < obj.n_jobs; p_index ++ ) {
						p_data = obj.job[p_index].trpc_CLIENT_decode_struct_ScanJob_from_output(obj.job[p_index],
								zt, version, buf, p_data,1, 0, handle, encrypt);
					}
				} else {
				}
			}
		} else {

			{

				if( skip == 0) {

					{
						{
							obj.n_jobs = EFRPCUtility.bufferToint32( buf, p_data,
									version, handle, encrypt );
							p_data += 4;
						}
					}
					flag = buf[p_data ++];
					if( flag != 0) {
						// A count of 0 or less leaves job null; the non-zero flag has already been
						// consumed and the loop does not run.
						if(obj.n_jobs <= 0) {
							obj.job = null;
						} else {
							obj.job = new ScanJob[obj.n_jobs];
						}
						for(int i = 0; i < obj.n_jobs; i++) {
							obj.job[i] = new ScanJob();
						}
						for( p_index = 0; p_index < obj.n_jobs; p_index ++ ) {
							p_data = obj.job[p_index].trpc_CLIENT_decode_struct_ScanJob_from_output(obj.job[p_index],
									zt, version, buf, p_data,0, 4, handle, encrypt);
						}
					} else {
						obj.job = null;
					}
				} else {

					{
						/* skip the count, its value is not required */
						{
							p_data += 4;
						}
					}

					flag = buf[p_data ++];
					if( flag != 0) {
						for( p_index = 0; p_index < obj.n_jobs; p_index ++ ) {
							p_data = obj.job[p_index].trpc_CLIENT_decode_struct_ScanJob_from_output(obj.job[p_index],
									zt, version, buf, p_data,1, 4, handle, encrypt);
						}
					} else {
					}
				}
			}
		}
		
		return p_data;
	}
	//---</dec>-------------------------------------------------------------------------


}
