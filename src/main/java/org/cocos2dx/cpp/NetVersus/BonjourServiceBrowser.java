/*
 * Searches for rooms advertised as DNS-SD services over Wi-Fi Direct and reports each readable TXT
 * record to a delegate. browseServices registers the response listeners once, creates a service
 * request if none is held, adds it to the channel and then starts service discovery. Each TXT
 * record is parsed into a BonjourWifiP2pDeviceInfo and forwarded, while malformed records are
 * dropped. stopBrowseServices removes the held request and forgets it only when the removal
 * succeeds. The manager and channel come from the base class through the constructor.
 */
package org.cocos2dx.cpp.NetVersus;

import android.app.Activity;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceRequest;

import java.util.Map;

public class BonjourServiceBrowser extends BonjourWifiP2pServiceUtils 
{
	/**
	 * Implemented by the activity, which passes each found room and each failure on to the game.
	 */
	public interface Protocol_BonjourServiceBrowser
	{
		public void ProtocolBonjourServiceBrowser_stopBrowseServicesCallback( int resultCode );
		public void ProtocolBonjourServiceBrowser_browseServicesSucceedOneByOne(BonjourWifiP2pDeviceInfo inBonjourWifiP2pDeviceInfo);
		public void ProtocolBonjourServiceBrowser_browseServicesFailed(int error);
	}
	
	/**
	 * Null-checked before every call, so a browser with no delegate still runs but reports
	 * nothing.
	 */
	protected Protocol_BonjourServiceBrowser m_myDelegate = null;
	WifiP2pManager.DnsSdTxtRecordListener m_txtRecordListener = null;
	WifiP2pManager.DnsSdServiceResponseListener m_serviceResponseListener = null;
	/**
	 * Non-null once browsing has started, and set back to null only when a removal succeeds;
	 * browseServices reuses it rather than creating a second one.
	 */
	WifiP2pDnsSdServiceRequest m_currentRunningServiceRequest = null;
	public BonjourServiceBrowser(
			Protocol_BonjourServiceBrowser inMyDelegate, 
			Activity activity,
			WifiP2pManager inWifiP2PManager,
			WifiP2pManager.Channel inChannel)
	{
		super(
				activity,
				inWifiP2PManager,
				inChannel);
		m_myDelegate = inMyDelegate;
	}
	
	/**
	 * A failure here is only logged, unlike a discovery failure, which is reported to the
	 * delegate.
	 */
	protected void addServiceRequest_rawInnerUse()
	{
		m_wifiP2PManager.addServiceRequest(m_channel, 
				  m_currentRunningServiceRequest,
				  new WifiP2pManager.ActionListener() {
				    @Override
				    public void onSuccess() {
				      DebugUtils.myDebugLog("addServiceRequest onSuccess");
				    }

				    @Override
				    public void onFailure(int code) {
				      // Command failed.  Check for P2P_UNSUPPORTED, ERROR, or BUSY
				    	if ( code == WifiP2pManager.P2P_UNSUPPORTED ){
				    		DebugUtils.myDebugLog( "addServiceRequest P2P isn'tsupported on this device.");
				    	}
				    	else if ( code == WifiP2pManager.BUSY ){
				    		DebugUtils.myDebugLog( "addServiceRequest P2P is Busy.");
				    	}
				    	else if ( code == WifiP2pManager.ERROR ){
				    		DebugUtils.myDebugLog( "addServiceRequest P2P ERROR");
				    	}
				    	else{
				    		DebugUtils.myDebugLog( "addServiceRequest P2P other error!");
				    	}
				    }
				}
				);
	}
	
	public void browseServices()
	{
		DebugUtils.myDebugLog("browseServices ==> start");
		setupServiceRequestListeners();
		// An existing request object is kept, and the same object is passed to addServiceRequest
		// again below.
		if(m_currentRunningServiceRequest != null)
		{
			DebugUtils.myDebugLog("browseServices ==> m_currentRunningServiceRequest != null");
		}
		else
		{
			DebugUtils.myDebugLog("browseServices ==> m_currentRunningServiceRequest new");
			m_currentRunningServiceRequest = WifiP2pDnsSdServiceRequest.newInstance();
		}
		// The request is added before discovery starts on the same channel. Both calls are
		// asynchronous, so browseServices returns with no error for the caller; a failed discovery
		// reaches the delegate's browseServicesFailed.
		addServiceRequest_rawInnerUse();
		discoverServices_rawInnerUse();
		
		DebugUtils.myDebugLog("addServiceRequest ==> end");
	}
	
	protected void discoverServices_rawInnerUse()
	{
		m_wifiP2PManager.discoverServices(m_channel,
			new WifiP2pManager.ActionListener()
			{
				@Override
    			public void onSuccess() 
				{
    				DebugUtils.myDebugLog("addServiceRequest =>discoverServices onSuccess");
    			}

    			@Override
    			public void onFailure(int code) 
    			{
    				if ( m_myDelegate != null )
    				{
    					m_myDelegate.ProtocolBonjourServiceBrowser_browseServicesFailed(code);
    				}
    				// Command failed.  Check for P2P_UNSUPPORTED, ERROR, or BUSY
    				if ( code == WifiP2pManager.P2P_UNSUPPORTED )
    				{
    					DebugUtils.myDebugLog( "discoverServices P2P isn'tsupported on this device.");
    				}
    				else if ( code == WifiP2pManager.BUSY )
    				{
    					DebugUtils.myDebugLog( "discoverServices P2P is Busy.");
    				}
    				else if ( code == WifiP2pManager.ERROR )
    				{
    					DebugUtils.myDebugLog( "discoverServices P2P ERROR");
    				}
    				else
    				{
    					DebugUtils.myDebugLog("discoverServices P2P other error!");
    				}
    			}
			}
		);
	}
	
	protected void setupServiceRequestListeners() 
	{
    	 DebugUtils.myDebugLog("setupServiceRequestListeners ==> start!");
    	 // Listeners are installed at most once per browser; the activity builds a new browser
    	 // after a channel loss, so a new channel gets its own listeners.
    	 if ( m_txtRecordListener != null && m_serviceResponseListener != null )
    	 {
    		 DebugUtils.myDebugLog("setupServiceRequestListeners ==> m_txtRecordListener != null" +
    		 		" && m_serviceResponseListener != null!");
    		 return;
    	 }
    	 
    	 m_txtRecordListener = new WifiP2pManager.DnsSdTxtRecordListener() 
    	 {
        	 /* Callback includes:
    		  * fullDomain: full domain name: e.g "printer._ipp._tcp.local."
    		  * record: TXT record dta as a map of key/value pairs.
    		  * device: The device running the advertised service.
    		  */

    		 @Override
    		 public void onDnsSdTxtRecordAvailable(
    				 String fullDomain, 
    				 Map record,
    				 WifiP2pDevice device)
    		 {
    			 DebugUtils.myDebugLog("DnsSdTxtRecord available -record=" + record.toString());
    			 DebugUtils.myDebugLog("DnsSdTxtRecord available -fullDomain=" + fullDomain);
    			 DebugUtils.myDebugLog("DnsSdTxtRecord available -device=" + device.toString());
    			 
    			 BonjourWifiP2pDeviceInfo bonjourWifiP2pDeviceInfo = new BonjourWifiP2pDeviceInfo();
    			 bonjourWifiP2pDeviceInfo.macAddress = device.deviceAddress;
    			 bonjourWifiP2pDeviceInfo.deviceStatus = device.status;
    			 // Map.get yields null for a missing key, so a record without "ipadress" still
    			 // goes through with a null address.
    			 bonjourWifiP2pDeviceInfo.ipAddress = (String)record.get("ipadress");
    			 try
    			 {
    				 // Integer.parseInt throws NumberFormatException for a missing value as well
    				 // as a non-numeric one. For example, uniqueuserid "42", rankscount "3" and
    				 // betcount "100" parse to 42, 3 and 100, while a betcount of "x" or no
    				 // betcount key drops the whole record.
    				 bonjourWifiP2pDeviceInfo.uniqueUserId = Integer
    						 .parseInt((String)record.get("uniqueuserid"));
    				 bonjourWifiP2pDeviceInfo.playerName = (String)record.get("playername");
    				 bonjourWifiP2pDeviceInfo.ranksCount = Integer
    						 .parseInt((String)record.get("rankscount"));
    				 bonjourWifiP2pDeviceInfo.betCount = Integer
    						 .parseInt((String)record.get("betcount"));
    			 }
    			 catch (NumberFormatException e)
    			 {
    				 DebugUtils.myDebugLog("DnsSdTxtRecord ignored, unexpected record fields: " + e.getMessage());
    				 return;
    			 }
    			
    			if ( m_myDelegate != null )
    			{
    				m_myDelegate.ProtocolBonjourServiceBrowser_browseServicesSucceedOneByOne(
        					bonjourWifiP2pDeviceInfo);
    			}
    		 }
        };
        
        // This listener only logs; room details are taken solely from the TXT records above.
        m_serviceResponseListener = new WifiP2pManager.DnsSdServiceResponseListener(){

    		@Override
    		 public void onDnsSdServiceAvailable(
    				 String instanceName,
    				 String registrationType, 
    				 WifiP2pDevice srcDevice)
    		 {
    			 DebugUtils.myDebugLog("onBonjourServiceAvailable srcDevice=" + srcDevice.toString());
    			 DebugUtils.myDebugLog("onBonjourServiceAvailable deviceName=" + srcDevice.deviceName);
    			 DebugUtils.myDebugLog("onBonjourServiceAvailable registrationType=" + registrationType);
    			 DebugUtils.myDebugLog("onBonjourServiceAvailable instanceName=" + instanceName);
    		 }
        };
        
    	// Both listeners are bound to the channel before discovery starts, so no response arriving
    	// after discoverServices is missed.
    	m_wifiP2PManager.setDnsSdResponseListeners(
    			m_channel,
				m_serviceResponseListener,
				m_txtRecordListener
				);
    	
    	DebugUtils.myDebugLog("setupServiceRequestListeners ==> end!");
	}
	
	public void stopBrowseServices()
	{
		DebugUtils.myDebugLog("removeCurrentServiceRequest ==> start");
		// Nothing to remove if browsing never started or the last removal already succeeded.
		if(m_currentRunningServiceRequest == null)
		{
			DebugUtils.myDebugLog("removeCurrentServiceRequest ==> m_currentRunningServiceRequest == null");
			return;
		}
		m_wifiP2PManager.removeServiceRequest( m_channel,
				m_currentRunningServiceRequest,
				new  WifiP2pManager.ActionListener()
				{
    				@Override
    				public void onSuccess()
    				{
    					DebugUtils.myDebugLog("removeCurrentServiceRequest ==> onSuccess");
    					// Cleared only on success; after a failure, the request is kept, so a
    					// later stop can try again and a later browse reuses it.
    					m_currentRunningServiceRequest = null;
    				}

    				@Override
    				public void onFailure(int error) 
    				{
    					DebugUtils.myDebugLog("removeCurrentServiceRequest ==> onFailure ==> error=" + error);
    				}
				}
		);
		DebugUtils.myDebugLog("removeCurrentServiceRequest ==> end");
	}
}
