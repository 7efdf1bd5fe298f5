package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Encodes a 16-bit little-endian PCM prompt file to G.726, G.711 u-law or
 * G.711 A-law, writing the result next to the input file.
 */

public class P2006PromptEncodeMain
{
    // g726 output packing
    static int   out_buffer = 0;
    /**
     * Pending bit count for out_buffer. These fields are static and shared by every conversion, so
     * the constructor resets them before each one.
     */
    static int    out_bits = 0;
    static byte code;
    static byte   out_byte;
    final static boolean debugFlag = false;

    /**
     * Opens the input and output streams and invokes the encoder.
     */
    public P2006PromptEncodeMain(String inputFile, String type)
    {
    	if(inputFile == null)
        {
    		AppGlobal.showErrorMessage("", " " + AppLang.getText("File not found"));
            return;
        }
        FileInputStream         in = null;
        FileOutputStream        out = null;
        // Output name is the input path up to its last dot. A path with no dot makes lastIndexOf
        // return -1, and substring then throws.
        String oFName = inputFile.substring(0, inputFile.lastIndexOf("."));
        out_buffer = 0;
        out_bits = 0;

        try{
	        in = new FileInputStream(inputFile);
	        // Any type other than these three returns without encoding. The finally block still
	        // runs.
	        if(type.equals("g726"))
	        	out = new FileOutputStream(oFName + ".726");
	        else if(type.equals("g711u"))
	        	out = new FileOutputStream(oFName + ".711");
	        else if(type.equals("g711a"))
	        	out = new FileOutputStream(oFName + ".alaw");
	        else
	        	return;
	        // One sample is two bytes: low byte first, then high byte.
	        byte[] arr = new byte[2];
	        P2006PromptEncodeState encoderState = new P2006PromptEncodeState();
            while(true)
            {
                int bytesRead = in.read(arr);
                
                // Builds the sample from little-endian bytes. For example, bytes 0x34, 0xFF give
                // 0xFF34, which is -204.
                short tmp1 = (short)(arr[1] << 8);
                
                mcldebug("tmp1 = %x", tmp1);
            	
            	short tmp2 = arr[0];

            	// Masking stops a low byte of 0x80 or above from sign-extending and setting the
            	// high byte when OR-ed in.
            	tmp2 = (short)(tmp2 & 0xff);
                
            	mcldebug(" tmp2 = %x", tmp2);
            	
            	short tmp  = (short)(tmp1|tmp2);
            	
            	mcldebug(" tmp = %x", tmp);
            	mcldebug(" tmp = %d\n", tmp);

            	mcldebug("input = %x", arr[0]);
            	mcldebug("  %x\n", arr[1]);

            	// End of stream is checked here, so the samples are assembled before the loop can
            	// exit.
            	if(bytesRead < 0)
                    break;
            	if(type.equals("g726"))
            	{
            		// in_coding 3 makes the encoder shift the 16-bit sample down to 14 bits.
            		code = (byte) (Encode2G726(tmp, 3, encoderState));

            		mcldebug("code = %d\n", code);
            		
            		// Each G.726 code is 4 bits, packed low nibble first. For example, codes 0x3
            		// then 0xA produce the byte 0xA3.
            		pack_output(code, 4);

            		// A byte is written only when 8 bits are pending. A lone trailing code is
            		// written after the loop.
            		if (out_bits >= 8)
            		{
            			out_byte = (byte)(out_buffer & 0xff);
   
            			out_bits -= 8;
            			out_buffer >>= 8;
            			byte arr2 = out_byte;

            			mcldebug("arr2 = %x\n", arr2);
            			
            			out.write(arr2);
            		}	
            	}
            	if(type.equals("g711u"))
            	{
            		// G.711 writes one whole byte per sample.
            		code = (byte)Encode2ulaw(tmp);
            		
            		mcldebug("code = %d\n", code);
            		
            		pack_output(code, 4);
            		
            		byte arr2 = code;

            		mcldebug("arr2 = %x\n", arr2);
            			
            		out.write(arr2);
            	}
            	if(type.equals("g711a"))
            	{
            		code = (byte)Encode2alaw(tmp);
            		
            		mcldebug("code = %d\n", code);

            		pack_output(code, 4);
            		
            		byte arr2 = code;

            		mcldebug("arr2 = %x\n", arr2);
            			
            		out.write(arr2);
            	}
            }
            if(type.equals("g726") && out_bits > 0)
            	out.write((byte)(out_buffer & 0xff));

        }catch(FileNotFoundException fnfe){
        	AppGlobal.showErrorMessage("", inputFile + " " + AppLang.getText("File not found."));
        }catch(IOException pe){
        	AppGlobal.showErrorMessage("", inputFile + " " + AppLang.getText("Can't read or write this file."));
        }finally{
        	try{
	            in.close();
	            out.close();
        	}catch(Exception e){}
        }
    }

    /**
     * debugFlag is a compile-time false, so this never prints.
     */
    public static void mcldebug(String f, Object p)
    {
    	if(debugFlag)
        {
    		System.out.printf(f, p);
        }
    }
    
    /**
     * Runs the G.726 encoder on one sample of data and returns the
     * 4-bit ADPCM code.
     */
    public static int Encode2G726(short sl, int in_coding, P2006PromptEncodeState encoderState)
    {
    	 // Decision levels in the log2 domain. Seven levels per sign give codes 0..15.
    	 short[] qtab_721 = { -124, 80, 178, 246, 300, 349, 400};
    	 // Log-magnitude, scale-factor and speed tables, indexed by the 4-bit code. Each table is
    	 // mirrored around 7/8 for the two signs.
    	 short[] _dqlntab = { -2048, 4, 135, 213, 273, 323, 373, 425, 425, 373, 323, 273, 213, 135, 4, -2048};
    	 short[] _witab = { -12, 18, 41, 64, 112, 198, 355, 1122, 1122, 355, 198, 112, 64, 41, 18, -12};
    	 short[] _fitab = {   0,  0,  0,  512,  512,  512, 1536, 3584, 3584, 1536,  512, 512, 512,  0, 0, 0 };
    	     short   sezi, sez, se, d;
    	     short  y, i, dq, sr, dqsez;

    	     switch (in_coding)
    	     {		/* linearize input sample to 14-bit PCM */
    	     // Codings 0 and 3 drop two bits to reach 14-bit PCM. For example, 0x7FFF becomes
    	     // 0x1FFF.
    	     case 0:
    	     case 3:
    	         sl >>= 2;
    	         break;
    	     default:
    	         break;
    	     }

    	     mcldebug("sl = %x\n", sl);

    	     sezi = (short)encoderState.predictorZero();
    	     
    	     mcldebug("sezi = %x\n", sezi);

    	     // sez and se are both halved, so they stay on the same scale as sl.
    	     sez = (short)( sezi >> 1 );
    	     
    	     mcldebug("sez = %x\n", sez);

    	     se = (short)( (sezi + encoderState.predictorPole()) >> 1 );
    	     
    	     mcldebug("se = %x\n", se);

    	     d = (short)( sl - se );      /* d = difference signal */
    	     
    	     mcldebug("d = %x\n", d);

    	     y = (short)( encoderState.stepSize() );
    	     
    	     mcldebug("y = %x\n", y);

    	     /* quantize pcm input sample sl to 4 bit g721 sample */
    	     i = (short)encoderState.quantize(d, y, qtab_721, 7);
    	     
    	     mcldebug("i = %x\n", i);

    	     /* inverse quantize sample */
    	     dq = (short)encoderState.reconstruct(i & 8, _dqlntab[i], y);
    	     
    	     mcldebug("dq = %x\n", dq);

    	     // reconstruct returns a negative dq as magnitude - 0x8000. Masking with 0x3FFF
    	     // recovers the magnitude, e.g. -32668 gives 100.
    	     sr = (short)((dq < 0) ? se - (dq & 0x3FFF) : se + dq); /* reconst. signal */

    	     mcldebug("sr = %x\n", sr);

    	     dqsez = (short)( sr + sez - se );	/* pole prediction diff. */
    	     
    	     mcldebug("dqsez = %x\n", dqsez);

    	     // Code size 4 selects the 255/256 leak for the zero coefficients. wi is scaled by 32
    	     // before the update.
    	     encoderState.update(4, y, _witab[i] << 5, _fitab[i], dq, sr, dqsez);

    	     return i;
    }
    public static byte Encode2ulaw(int pcm_val)		/* 2's complement (16-bit range) */
    {
    	int		 mask;
    	int		 seg;
    	byte		 uval;
    	short seg_end[] ={255, 511, 1023, 2047,  4095, 8191, 16383, 32767};

    	/* Get the sign and the magnitude of the value. */
        if (pcm_val < 0) {
    		// BIAS is added to the magnitude before the segment search. The mask complements the
    		// code and also carries the sign.
    		pcm_val = BIAS - pcm_val;
    		mask = 0x7F;
        } else {
    		pcm_val += BIAS;
    		mask = 0xFF;
        }

    	/* Convert the scaled magnitude to segment number. */
    	seg = search(pcm_val, seg_end, 8);

    	/*
    	 * Combine the sign, segment, quantization bits;
    	 * and complement the code word.
    	 */
    	if (seg >= 8){                /* out of range, return maximum value. */
    		// Out of range gives the largest magnitude with the sample's sign.
    		return (byte) (0x7F ^ mask);
        }else {
    		uval = (byte) ((seg << 4) | ((pcm_val >> (seg+3)) & 0xF));
    		return (byte) (uval ^ mask);
    	}
    }

    public static byte Encode2alaw(int pcm_val)	/* 2's complement (13-bit range) */
    {
    	int		mask;
    	int		seg;
    	byte		aval;

    	short seg_end[] ={255, 511, 1023, 2047,  4095, 8191, 16383, 32767};

    	if (pcm_val >= 0) {
    		// A negative input is turned into its magnitude minus 8, and its mask leaves the sign
    		// bit 0.
    		mask = 0xD5;		/* sign (7th) bit = 1 */
        } else {
    		mask = 0x55;		/* sign bit = 0 */
            pcm_val = -pcm_val - 8;
        }

    	/* Convert the scaled magnitude to segment number. */
    	seg = search(pcm_val, seg_end, 8);

    	/* Combine the sign, segment, and quantization bits. */

    	if (seg >= 8) {
    		/* out of range, return maximum value. */
    		return (byte) (0x7F ^ mask);
        }else {
            aval = (byte) (seg << SEG_SHIFT);
    		// Segments 0 and 1 share a shift of 4. Example: 100 is segment 0, mantissa 6, giving
    		// 0x06 ^ 0xD5 = 0xD3.
    		if (seg < 2)
    			aval |= (pcm_val >> 4) & QUANT_MASK;
            else
    			aval |= (pcm_val >> (seg + 3)) & QUANT_MASK;
    		return (byte) (aval ^ mask);
    	}
    }
    
    /**
     * Appends code above the pending bits. code is not masked, so it must already fit in bits, and
     * the caller drains whole bytes.
     */
    public static void pack_output(int code, int bits) {
        out_buffer |= code << out_bits;
        out_bits += bits;
    }

    /** 
     * G.711 constants
     */
	private static final int   BIAS = 0x84;		/* Bias for linear code. */
	private static final int   SEG_SHIFT = 4;		/* Left shift for segment number. */
	private static final int   QUANT_MASK = 0xf;		/* Quantization field mask. */


    /**
     * Linear search using <=. The result is size when val exceeds every entry.
     */
    public static int search(
    int val,
    short[] table,
    int size)
    {
    	int		i;

    	for (i = 0; i < size; i++) {
    		if (val <= table[i])
    			return (i);
    	}
    	return (size);
    }

}
