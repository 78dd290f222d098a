package org.cocos2dx.cpp.NetVersus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs the system ping on a background thread. Each parsed round-trip time in milliseconds goes to
 * the callback until stopPing is called.
 */
public class MyPingUtils {
	
	

    
    public interface MyPingUtilsCallback {
        public void OnPingRttAvailable(float inRttInMs);
    }  
    
    
	private  final static String PingTag = "MyPingUtilsTAG"; 
	/**
	 * Static and shared by every ping thread, so one stopPing ends all running loops. A new ping
	 * sets it again; s_stopCount still ends the loops started before a stopPing.
	 */
	private static volatile boolean s_threadShouldRun = true;
	private static volatile int s_stopCount = 0;
	private static int s_pingTimes =   0  ;
	
	/**
	 * for android ping
	 * 
	 * @param output
	 * @return
	 */
	private static String getTime(String output) {
		// Example: "64 bytes from ...: icmp_seq=18 ttl=64 time=29.592 ms" yields "29.592". Returns
		// null when no line contains "time=", and the last match wins if several do.
		String[] arrays = output.split("\n");
		String timeStr = null;
		for (String string : arrays) {
			if (string.contains("time=")) {
				int index = string.indexOf("time=");

				// Adding 5 skips the five characters of "time=".
				timeStr = string.substring(index + 5);
				//把 "ms"去掉 只留下rtt数字就行
                
				/*
				Android输出==> =>line=43 bytes from 192.168.1.13: icmp_seq=18 ttl=64 time=29.592 ms
				*/
				
                DebugUtils.myDebugLog("getTime="+timeStr);
                
	            String[] msArray = timeStr.split(" ");               
	            if(msArray.length>0)
	            {
	                //他就是rtt
	            	timeStr = msArray[0];
	                DebugUtils.myDebugLog("getTime without ms ="+timeStr);
	            }     

			}
		}
		return timeStr;
	}
	
	
	private static void pingInnerUse(String inHostAdressString ,float inPingIntervalMs,float inPingTimeOutMs,int inPingCount , final MyPingUtilsCallback myCallbackFunction)
	{
		DebugUtils.myDebugLog("pingInnerUse=>hostAdressString="+inHostAdressString +", pingIntervalMs="+inPingIntervalMs + ", pingTimeOutMs="+inPingTimeOutMs + " pingCount="+inPingCount );
		    
    
        Process p = null;
        BufferedReader successReader = null;
        
        try {
        	
            // command is only logged; ping with the count and the host is what gets executed
            String command = "ping "+inHostAdressString+ " -i "+(inPingIntervalMs/1000.0) +" -W "+inPingTimeOutMs  ;
            // Only the count and the host are passed, so ping ends after inPingCount packets and
            // uses its own defaults otherwise. The interval and timeout arguments appear only in
            // the logged command.
            p = Runtime.getRuntime().exec(new String[] { "ping", "-c", String.valueOf(inPingCount), inHostAdressString });  
            
             
            
            
            DebugUtils.myDebugLog("EXE ==> ping ==> " + command );
            
            
            
	            if(p == null)
	        	{
	                DebugUtils.myDebugLog("ping fail:process is null." );
	                throw new Exception("MyCustom:Process is null exception!");
	            }
	            
	            
	    		 // getInputStream contains information from standard output stream
	    		 // getInputStream包含标准输出流的信息，getErrorStream包含错误输出流的信息
				 successReader = new BufferedReader(
				     new InputStreamReader(p.getInputStream()));
				 String line = null;
				 
				 
	    		 // readLine blocks until ping prints a line or the process output ends.
	    		 while((line = successReader.readLine()) != null)
	    		 {
	    			 DebugUtils.myDebugLog("successReader.readLine() ==> line="+line );
	    			
	                 String pingRttString = getTime(line );
	                 
	                 // The stop flag is checked only when a reply with a time arrives, so stopping
	                 // takes effect at the next reply, not immediately.
	                 if(pingRttString!=null)
	                 {
	                	 
	                	 
	                	//外部控制 thread的 continue 还是 stop
	                	 if(s_threadShouldRun == false)
	                	 {
	                		 DebugUtils.myDebugLog("pingInnerUse==>s_threadShouldRun = "+s_threadShouldRun);
	                		 
	                		 //stop the thread
	                		 return ;
	                	 }
	                	 
	                	 // A negative value marks a failed parse. The >= 0 check below keeps it
	                	 // from reaching the callback.
	                	 float pingRttFloat = -100; 
	                	 
	                	 try
	                	 {
	                		 //string to float
	                		 pingRttFloat = Float.valueOf(pingRttString); 
	                	 }
	                	 catch (NumberFormatException e)
	                	 {
	                		 DebugUtils.myDebugLog(" ==> NumberFormatException="+e);
	                	 }
	                	 
	         			if(pingRttFloat>=0&&myCallbackFunction!=null)
	        			{
	            			myCallbackFunction.OnPingRttAvailable(pingRttFloat);	 
	        			}
	                 }
	    		 }
	
	    		 DebugUtils.myDebugLog("exec finished.");
	
			  
        	
		 }
         catch (IOException e)
         {
             DebugUtils.myDebugLog(String.valueOf(e));
             
         }
         catch (InterruptedException e)
         {
             DebugUtils.myDebugLog(String.valueOf(e));
             
         }
         catch (Exception e)
         {
             DebugUtils.myDebugLog(String.valueOf(e));
             
         }

         finally
         {
             DebugUtils.myDebugLog("finally ping exit.");
             
             // Destroying the process here ends ping even when the loop returned early on the stop
             // flag.
             if (p != null)
             {
                 p.destroy(); 
             }
             
             try {
            	 
            	 if(successReader!=null)
            	 {
            		 successReader.close();
            	 }
            
			} catch (IOException e) {
				DebugUtils.myDebugLog("successReader.close() ==> exception="+e);
			}
             
         }
         
         
         DebugUtils.myDebugLog("pingInnerUse=>END");
        
    }
	
	 public static void pingWithHostAdressString(final String inHostAdressString,final float inPingIntervalMs,final float inPingTimeOutMs,final int inPingCount,final MyPingUtilsCallback pingCallbackFunction)
	    {
		    // Every call starts a new thread. Its loop restarts pingInnerUse each time a ping
		    // process ends, until the stop flag is false or a stopPing came after this call.
		    // Clears any earlier stopPing so this new loop runs; set here, not in the thread, so a
		    // stopPing right after this call holds.
		    s_threadShouldRun = true;
		    final int stopCount = s_stopCount;
		    new Thread(){  
		        @Override  
		        public void run() { 	  
		        	
		      		DebugUtils.myDebugLog("pingWithHostAdressString==> RUN =>START");
		        	
		            try{  
			        	// while循环   
			        	while(  s_threadShouldRun && stopCount == s_stopCount	) 
			        	{
		            		// Counts runs across all threads and is never reset.
		            		s_pingTimes++;

				          	 
				        	 DebugUtils.myDebugLog("pingInnerUse ==> s_pingTimes="+s_pingTimes + ", IP="+inHostAdressString );
				        	 
				          	 pingInnerUse(inHostAdressString,  inPingIntervalMs, inPingTimeOutMs, inPingCount, pingCallbackFunction);
			        	}
			        	
			        	
			        	
			        	
			        	DebugUtils.myDebugLog("pingWithHostAdressString==>s_threadShouldRun = "+s_threadShouldRun);
				            
		            }  
		            
		            catch(Exception e){
		            	
		            	DebugUtils.myDebugLog("pingWithHostAdressString=>exception="+e);
			      		DebugUtils.myDebugLog("pingWithHostAdressString==> RUN =>END");
		            	
		            }  	            
		    	  
		        }  
	
		    }.start();
	    }
	     
	    // 让 ping thread 停下来
	    public static void stopPing()
	        {
            DebugUtils.myDebugLog("stopPing()=>START");
            try
            {            	
	            // Only clears the flag and counts the stop. A running thread exits after its next
	            // reply line or when its ping process ends.
	            if(s_threadShouldRun)
	            {
	        		DebugUtils.myDebugLog("stopPing() => s_threadShouldRun == true");
	            	
	            	//外部控制 他是不是 应该停止
	            	s_threadShouldRun = false;
	            	s_stopCount++;
	            }            
	             
            }
            
            catch (Exception e)
            {
                DebugUtils.myDebugLog("stopPing()=>exception="+e);
            }
            finally
            {                 
                DebugUtils.myDebugLog("stopPing()=>finally ");
                
            }
            
    		DebugUtils.myDebugLog("stopPing()=>END");
        }	
}
