package com.sec.osdm.pages.vmaa;

/**
 * Adaptive predictor and quantizer state for one stream. Samples must be fed in order, one update
 * per encoded sample.
 */
public class P2006PromptEncodeState {

	 private long   yl;			/* Locked or steady state step size multiplier. */
    private short    yu;			/* Unlocked or non-steady state step size multiplier. */
	 private short   dms;			/* Short term energy estimate. */
	 private short   dml;			/* Long term energy estimate. */
	 private short   ap;			/* Linear weighting coefficient of 'yl' and 'yu'. */
	 private short   a[];		/* Coefficient of pole portion of prediction filter. */
	 private short b[];			/* Coefficients of zero portion of predicition filter. */
	 private short pk[];		/* Polarity of p(n-1) and p(n-2). */
    private short  dq[];		/* Sample difference. */
	 private short sr[];		/* Reconstructed signal. */
    private char    td;			/* Tone Detected. */

    public P2006PromptEncodeState()
    {
    	  // 34816 is 544 << 6, so stepSize starts at 544, matching yu.
    	  yl = 34816;
    	  yu = 544;

    	  a = new short[2];
          b = new short[6];
          pk = new short[2];
          dq = new short[6];
          sr = new short[2];

          for (int cnt = 0; cnt < 2; cnt++)
          {
            a[cnt]  = 0;
            pk[cnt] = 0;
            // 32 (0x20) is how update stores a zero in the float histories.
            sr[cnt] = 32; 
          }

          for (int cnt = 0; cnt < 6; cnt++)
          {
            b[cnt]  = 0;
            dq[cnt] = 32;
          }
          td = 0;
    }

    
    /***********************************************************
     * predictorZero
     * 
     * computes the estimated signal from 6-zero predictor.
     ***********************************************************/
    
		public int predictorZero() // returns zero  out = sezi
		{
		    int sezi;
		    // Sums the six zero-predictor products of coefficient times delayed quantized
		    // difference.
		    sezi = fmult(b[0] >> 2, dq[0]);

		    for (int i = 1; i < 6; i++)				/* ACCUM */
		    {
		    	sezi += fmult(b[i] >> 2, dq[i]);
		    }

		    return sezi;		
		}

		/***********************************************************
		 * predictorPole
		 *
		 * computes the estimated signal from 2-pole predictor
		 ***********************************************************/

		public int predictorPole() // returns pole  out = se
		{
			return (fmult(a[1] >> 2, sr[1]) + fmult(a[0] >> 2, sr[0]));
		}

		
		
		/***********************************************************
		 * 
		 * stepSize
		 * 
		 * computes the quantization step size of the adaptive quantizer.
		 *  
		 ***********************************************************/

		public int stepSize() // returns stepSize  out = y
		{			
			int y;
			int dif, al;

			// At ap >= 256 only the fast factor yu is used. Below that, yl >> 6 and yu are mixed
			// with weight (ap >> 2) / 64.
			if (ap >= 256) {
				return (yu);
			} else {			
				y = (int) (yl >> 6);
							
				dif = yu - y;
				al = (ap >> 2);			
				
				if (dif > 0) {
					// Example: yl=34816 (544), yu=800, ap=128 gives 544 + (256*32 >> 6) = 672.
					y += (dif * al) >> 6;
				} else if (dif < 0) {
					// Adding 0x3F rounds the negative adjustment toward zero, the same way the
					// positive branch truncates.
					y += (dif * al + 0x3F) >> 6;
				}		
				
				return (y);
			}
		}
		
		/**********************************************************
		 * quantize
		 *
		 * Given a raw sample, 'd', of the difference signal and a 
		 * quantization step size scale factor, 'y', this routine returns the 
		 * ADPCM codeword to which that sample gets quantized.  The step
		 * size scale factor division operation is done in the log base 2 domain
		 * as a subtraction.
		 *********************************************************/

		public int quantize(int d, int y, short[] table, int size) // return quantize  out = i

		{
		    short dqm, exp, mant, dl, dln;
		    int i;

		    dqm = (short) Math.abs(d);

		    // exp is the bit length of dqm, and mant is the next 7 bits. Example: dqm=100 gives
		    // exp 6, mant 72, dl 840.
		    exp = (short) quan((short)(dqm >> 1), power2, 15);

		    mant = (short) (((dqm << 7) >> exp) & 0x7F);

		    dl = (short) ((exp << 7) + mant);

		    // Subtracting y >> 2 divides by the step size in the log domain.
		    dln = (short) (dl - (y >> 2));

		    i = quan(dln, table, size);

		    // Negative differences mirror to 15 - i when size is 7, and a positive i of 0 maps to
		    // 15. Codes therefore span 0..15.
		    if (d < 0)
		    {
		        return ((size << 1) + 1 - i);
		    }
		    
		    else if (i == 0)
		    {
		        return ((size << 1) + 1);
		    }

		    else
		    {
		        return (i);
		    }
		} /* quantize() */		
		
		/*********************************************************
		*
		* reconst
		*
		* Returns reconstructed difference signal 'dq' obtained from 
		* codeword 'i' and quantization step size scale factor 'y'.  
		* Multiplication is performed in log base 2 domain as addition.
		**********************************************************/

		public int reconstruct(int sign, int dqln, int y)	/* returns  from  reconstruct */

		{
		    short dql, dex, dqt;
		    short dq;

		    dql = (short) (dqln + (y >> 2));	/* ADDA */

		    // A negative log value means zero magnitude. A negative sign then yields -0x8000.
		    if (dql < 0)
		    {
		        return ((sign != 0) ? -0x8000 : 0);
		    }
		    else
		    {	/* ANTILOG */
		        // Antilog: the top bits are the exponent and 128 supplies the implicit leading
		        // one. Example: dql=840 gives dex 6, dqt 200, dq 100.
		        dex = (short) ((dql >> 7) & 15);
		        dqt = (short) (128 + (dql & 127));
		        dq = (short) ((dqt << 7) >> (14 - dex));
		        // A negative result is magnitude - 0x8000, and callers mask it back.
		        return ((sign != 0) ? (dq - 0x8000) : dq);
		    }    
		}

		/**********************************************************
		*
		* update
		*
		* updates the state variables for each output code
		*
		* In this funciton, the notation from the state definition has been used.
		*
		**********************************************************/
		public void update(int code_size, int y, int wi, int fi, int dq, int sr, int dqsez)
		/* int y;		/* quantizer step size */
		/* int wi;		/* scale factor multiplier */
		/* int fi;		/* for long/short term energies */
		/* int dq;		/* quantized dif. signal */
		/* int sr;		/* reconstructed signal */
		/* int dqsez;	/* difference from 2-pole predictor */
		{

		    short cnt;
		    short mag, exp;			/* Adaptive predictor, FLOAT A */
		    short a2p = 0;			/* LIMC */
		    short a1ul;				/* UPA1 */
		    short pks1;				/* UPA2 */
		    short fa1;
		    char tr;				/* tone/transition detector */
		    short ylint, thr2, dqthr;
		    short ylfrac, thr1;
		    short pk0;
		    // Sign of dqsez. It is kept in pk for the next two pole updates.
		    pk0 = (short) ((dqsez < 0) ? 1 : 0);	/* needed in updating predictor poles */
		    mag = (short) (dq & 0x7FFF);	/* prediction difference magnitude */
		    /* TRANS */
		    ylint = (short) (yl >> 15);	/* exponent part of yl */
		    ylfrac = (short) ((yl >> 10) & 0x1F);	/* fractional part of yl */
		    thr1 = (short) ((32 + ylfrac) << ylint);	/* threshold */
		    thr2 = (short) ((ylint > 9) ? 31 << 10 : thr1);	/* limit thr2 to 31 << 10 */
		    dqthr = (short) ((thr2 + (thr2 >> 1)) >> 1);	/* dqthr = 0.75 * thr2 */
		    if (td == 0)
		    {	/* signal supposed voice */
		        tr = 0;
		    }
		    else if (mag <= dqthr)
		    {	/* supposed data, but small mag */
		        tr = 0;	/* treated as voice */
		    }
		    else
		    {	/* signal supposed data */
		        tr = 1;	/* TRANSITION detected */
		    }	

		    // yu moves 1/32 of the way toward wi, clamped to 544..5120. yl then low-pass tracks 64
		    // * yu.
		    yu = (short) (y + ((wi - y) >> 5));		/* slow adaptation factor */
		    if (yu < 544)
		    {	/* snap yu to bounds */
		        yu = 544;
		    }
		    else if (yu > 5120)
		    {
		        yu = 5120;
		    }
		    yl += yu + ((-yl) >> 6);		/* FILTE */		

		    /* end adaptation speed control */
		    if (tr == 1)
		    {	/* reset a and b coefficients */
		        a[0] = 0;
		        a[1] = 0;
		        b[0] = 0;
		        b[1] = 0;
		        b[2] = 0;
		        b[3] = 0;
		        b[4] = 0;
		        b[5] = 0;
		    }
		    else
		    {	/* update a & b coeffs */
		        pks1 = (short) (pk0 ^ pk[0]);	/* UPA2 */			
		        /* update predictor pole a[1] */
		        a2p = (short) (a[1] -  (a[1] >> 7));	/* UPA2 */
		        if (dqsez != 0)
		        {
		            fa1 = (pks1 != 0) ?  a[0] : (short)-(a[0]);
		            if (fa1 < -8191)
		            {	/* a2p = function of fa1 */
		                a2p -= 0x100;
		            }
		            else if (fa1 > 8191)
		            {
		                a2p += 0xFF;
		            }
		            else
		            {
		                a2p += fa1 >> 5;
		            }

		            if ((pk0 ^ pk[1]) != 0)
		            {   /* case of fa1 positive */
		                if (a2p <= -12160)
		                {	/* a2p limitation */
		                    a2p = -12288;
		                }
		                else if (a2p >= 12416)
		                {
		                    a2p = 12288;
		                }
		                else
		                {
		                    a2p -= 0x80;
		                }
		            }
		            else if (a2p <= -12416)
		            {	/* case of fa1 negative */
		                a2p = -12288;
		            }
		            else if (a2p >= 12160)
		            {
		                a2p = 12288;
		            }
		            else
		            {
		                a2p += 0x80;
		            }
		        }
		        
		        a[1] = a2p;		/* USTO */

		        /* update predictor pole a[0] */
		        a[0] -= a[0] >> 8;	/* UPA1 */
		        if (dqsez != 0)
		        {
		            a[0] += (pks1 == 0) ? 192 : -192;
		        }

		        /* update predictor zeroes b[6] */
		        a1ul = (short) (15360 - a2p);
		        if (a[0] < -a1ul)
		        {	/* UPA1 */
		            a[0] = (short)(-a1ul);	/* LIMD */
		        }
		        else if (a[0] > a1ul)
		        {
		            a[0] = a1ul;
		        }

		        for (cnt = 0; cnt < 6; cnt++)
		        {
		            if (code_size == 5)
		            {	/* for 40Kbps G.723 */
		                b[cnt] -= b[cnt] >> 9;
		            }
		            else
		            {
		                b[cnt] -= b[cnt] >> 8;	/* leak factor of 255/256 */
		            }
		            if ((dq & 0x7FFF) != 0)
		            {	/* XOR */
		            	// Compares the signs of the new dq and the stored history value. A
		            	// negative stored float has its sign bit set by the -0x400 offset.
		            	if( (dq ^ this.dq[(int) cnt])>=0 )
		                {
		                    b[cnt] += 128;
		                }
		                else
		                {
		                    b[cnt] -= 128;
		                }
		            }
		        }
		    }

		    // The history must shift before index 0 takes the newest value.
		    for (cnt = 5; cnt > 0; cnt--)
		    {
		        this.dq[(int) cnt] = this.dq[(int) (cnt-1)];
		        /* FLOAT A				 */
		    }
		    /* TRICK: the following is special because of the
		    representation used when quantized dif. signal = 0 */
		    if (mag == 0)
		    {
		        // Float format is (exp << 6) + 6-bit mantissa, minus 0x400 when negative. Example:
		        // 100 becomes 448 + 50 = 498.
		        this.dq[0] = (short) ((dq >= 0) ?  (0x20) : (0xFC20));
		    }
		    else
		    {
		        exp = (short) quan(mag, power2, 15);
		        this.dq[(int) 0] = (short) ((dq >= 0) ? 
		        				(exp << 6) + ((mag << 6) >> exp)  : 
		        					(exp << 6) + ((mag << 6) >> exp) - 0x400);
		    }

		    this.sr[1] = this.sr[0];
		    /* FLOAT B				 */
		    if (sr == 0)
		    {
		        this.sr[0] = 0x20;
		    }
		    else if (sr > 0)
		    {
		        exp = (short) quan(sr, power2, 15);
		        this.sr[(int) 0] = (short) ((exp << 6) + ((sr << 6) >> exp));
		    }
		    else if (sr > -32768)
		    {
		        mag = (short) -sr;
		        exp = (short) quan(mag, power2, 15);
		        this.sr[(int) 0] = (short) ((exp << 6) + ((mag << 6) >> exp) - 0x400 );
		    
		    }
		    else
		    {
		        // -32768 cannot be negated in a short, so it is stored as the negative zero form.
		        this.sr[0] = (short)0xFC20 ;
		    }

		    pk[1] = pk[0];

		    pk[0] = pk0;

		    /* TONE detect */
		    if (tr == 1)
		    {
		        td = 0;
		    }
		    
		    else if (a2p < -11776)
		    {	/* a2 < -0.71875 */
		        td = 1;
		    }
		    else
		    {
		        td = 0;
		    }
		    /* Adaptation speed control. */
		    dms += (fi - dms) >> 5;		/* FILTA */
		    dml += (((fi << 2) - dml) >> 7);	/* FILTB */

		    // ap moves 1/16 toward 512 when adaptation should be fast, and decays toward 0
		    // otherwise. A transition forces 256.
		    if (tr == 1)
		    {
		        ap = 256;
		    }
		    else if (y < 1536)
		    {	/* SUBTC */
		        ap += (((0x200 - ap) >> 4));
		    }
		    else if (td == 1)
		    {
		        ap += (((0x200 - ap) >> 4));
		    }
		    else if (Math.abs((dms << 2) - dml) >= (dml >> 3))
		    {
		        ap += (((0x200 - ap) >> 4));
		    }
		    else
		    {
		        ap += ((-ap) >> 4);
		    }		
		}

		/***********************************************************
		* fmult
		*
		* returns the integer product of a 2-pole or 6-zero prediction coeff
		* and a 2-pole or 6-zero quantized difference signal.
		* The multiplication is performed in floating point format, with a 
		* 4 bit mantissa and a 3 bit exponent.
		************************************************************/

		public int fmult(int an, int srn)	/* returns  from  fmult */
		/* int	 an;	 float a; 2-pole or 6-zero coeff. */
		/* int	 srn;	 word-float DELAY2*/
		{
		    short anmag, anexp, anmant;
		    short wanexp, wanmant;
		    short retval;

		    // Negative coefficients keep 13 magnitude bits. A zero magnitude uses mantissa 0x20.
		    anmag = (short) ((an > 0) ? an : ((-an) & 0x1FFF));
		    anexp = (short) (quan(anmag, power2, 15) - 6);
		    anmant = (short) ((anmag == 0) ? 0x20 : (anexp >= 0) ? anmag >> anexp : anmag << -anexp);	
		    // srn is in the float format: exponent in bits 6-9, mantissa in the low 6 bits (077 is
		    // octal 63).
		    wanexp = (short) (anexp + ((srn >> 6) & 0xF) - 13);
		    wanmant = (short) ((anmant * (srn & 077) + 0x30) >> 4);	
		    retval = (short) ((wanexp >= 0) ? (wanmant << wanexp) & 0x7FFF : wanmant >> -wanexp);

		    // The product's sign is the XOR of the input signs.
		    return (((an ^ srn) < 0) ? -retval : retval);		
		}	
		
		/**********************************************************
		*
		* quan
		*
		* Quantize a value into one of several bins based on an array
		* describing the bin upper boundaries.
		************************************************************/

		public int quan(
		int	 val,
		short[]	table,
		int size)
		/* short	 val;	/* value to be quantized */
		/* short[]	table;	/* quantization table */
		/* int	 size; /* table size of short integers */
		{
		    int	i;

		    // Returns the first index with val < table[i], or size. With power2 that is the bit
		    // length, e.g. 100 gives 7 and 0 gives 0.
		    for (i = 0; i < size; i++)
		    {
		        if (val < table[i])
		            break;
		    }
		    return (i);}
		   
		   /* powers of two, used as bin boundaries for quan() */
		   final static short power2[] ={1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384};

}
