/*
 * Publishes this player as a Wi-Fi P2P DNS-SD service and reports each outcome to a delegate.
 * addLocalService builds the service info once, from a TXT record of user id, name, ranks, bets
 * and local IP, and hands it to addLocalService_rawInnerUse, which calls
 * WifiP2pManager.addLocalService. removeCurrentLocalService withdraws the service, and on success
 * resetData clears the state. Three shared fields hold the stored info, whether an add was sent
 * and whether one succeeded, and they decide whether a new add is sent, repeated or refused. Every
 * outcome reaches the delegate as one int: the manager's own failure reason, or this class's
 * SUCCESS, ALREADY_ADDED or TARGET_NOT_EXIST code.
 */
package org.cocos2dx.cpp.NetVersus;

import android.app.Activity;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceInfo;

import java.util.HashMap;
import java.util.Map;

public class BonjourServicePublisher extends BonjourWifiP2pServiceUtils
{    
    
    /**
     * Receives the result of each add or remove request as one int code; the implementer tells
     * success from failure by comparing it with the matching constants below.
     */
    public interface Protocol_BonjourServicePublisher
    {
        void ProtocolBonjourServicePublisher_addSserviceCallback(int inErrorCode);
        void ProtocolBonjourServicePublisher_removeSserviceCallback(int inErrorCode);
    }
    
    
    /**
     * May stay null; every delegate call is guarded, so with no delegate the results are only
     * logged.
     */
    protected Protocol_BonjourServicePublisher m_myDelegate = null;
    
        /**
         * Set by the first addLocalService and kept until a removal succeeds; while non-null,
         * later adds reuse it and ignore their new arguments.
         */
        WifiP2pDnsSdServiceInfo m_currentRunningServiceInfo = null;        
        /**
         * True from the first add request until resetData; together with the next field it
         * separates never tried, pending or failed, and added.
         */
        boolean m_isStartedAddLocalService = false;
        /**
         * Set only by the add listener, so it stays false while a request is still pending.
         */
        boolean m_isAddLocalServiceCallbackSucceed = false;
    
    
    //====== ADD SERVICE  START  =========
        // ADD_SERVICE_ERROR_CODE_DEFINE Start   ===========
        protected int kBonjourServicePublisher_AddServiceErrorCode_ERROR = WifiP2pManager.ERROR ;
        protected int kBonjourServicePublisher_AddServiceErrorCode_P2P_UNSUPPORTED = WifiP2pManager.P2P_UNSUPPORTED ;
        protected int kBonjourServicePublisher_AddServiceErrorCode_BUSY = WifiP2pManager.BUSY ;
        /**
         * 10, 20 and 200 lie outside WifiP2pManager's reason codes ERROR, P2P_UNSUPPORTED and
         * BUSY, which the failure listeners pass on unchanged, so one int can carry either kind.
         */
        protected int kBonjourServicePublisher_AddServiceErrorCode_UNKNOWN = 10 ;
        protected int kBonjourServicePublisher_AddServiceErrorCode_ALREADY_ADDED = 20 ;
        protected int kBonjourServicePublisher_AddServiceErrorCode_SUCCESS = 200 ;
        // ADD_SERVICE_ERROR_CODE_DEFINE End     ===========
        
        // REMOVE_SERVICE_ERROR_CODE_DEFINE Start   ===========
        protected int kBonjourServicePublisher_RemoveServiceErrorCode_ERROR = WifiP2pManager.ERROR ;
        protected int kBonjourServicePublisher_RemoveServiceErrorCode_P2P_UNSUPPORTED = WifiP2pManager.P2P_UNSUPPORTED ;
        protected int kBonjourServicePublisher_RemoveServiceErrorCode_BUSY = WifiP2pManager.BUSY ;
        protected int kBonjourServicePublisher_RemoveServiceErrorCode_UNKNOWN = 10 ;
        /**
         * Shares the value 20 with ALREADY_ADDED; the two are told apart by which delegate method
         * delivers them.
         */
        protected int kBonjourServicePublisher_RemoveServiceErrorCode_TARGET_NOT_EXIST = 20 ;
        protected int kBonjourServicePublisher_RemoveServiceErrorCode_SUCCESS = 200 ;
        // REMOVE_SERVICE_ERROR_CODE_DEFINE End     ===========
      
        
        public BonjourServicePublisher(Protocol_BonjourServicePublisher delegate ,  Activity inActivity   , WifiP2pManager inWifiP2pManager,WifiP2pManager.Channel inChannel  ){
        	super(inActivity, inWifiP2pManager, inChannel);
        	m_myDelegate = delegate;      
        }
        
        // Public Function For lib usage !!!!! Start    ===========
        public void addLocalService(int inUniqueUserId,String inPlayerName,int inRanksCount,int inBetCount )
        {
            DebugUtils.myDebugLog("addLocalService ==> start" );
    
    		DebugUtils.myDebugLog("addLocalService ==> inUniqueUserId="+inUniqueUserId );
    		DebugUtils.myDebugLog("addLocalService ==> inPlayerName="+inPlayerName );
    		DebugUtils.myDebugLog("addLocalService ==> inRanksCount="+inRanksCount );
    		DebugUtils.myDebugLog("addLocalService ==> inBetCount="+inBetCount );                 
    
            // Only the first call, or the first after a successful removal, builds a record;
            // otherwise the stored info is reused even if the id, name, ranks or bets passed now
            // differ.
            if(m_currentRunningServiceInfo!= null)
            {
                //m_currentRunningServiceInfo表明已经存在了，
                DebugUtils.myDebugLog("addLocalService ==> m_currentRunningServiceInfo is already exist!" );
            }
            else
            {                
                //生成新的 service
                DebugUtils.myDebugLog("addLocalService ==> m_currentRunningServiceInfo new!" );               
                
                //First create TXT record
                Map<String,String> record = new HashMap<String,String>();
                
                // The record map takes only strings, so numbers go in as decimal text, e.g.
                // inRanksCount 3 becomes "3".
                record.put(kMapKey_Badminton_UniqueUserId,String.valueOf(inUniqueUserId));
                record.put(kMapKey_Badminton_PlayerName, inPlayerName);
                record.put(kMapKey_Badminton_RanksCount,String.valueOf(inRanksCount));
                record.put(kMapKey_Badminton_BetCount,String.valueOf(inBetCount));
                                                
               // The IP goes into the record so a peer reading it learns this device's address; a
               // null lookup becomes an empty string, which keeps the key present.
               String ipAdressString = IpAdressUtils.getIpAdress(m_activity);
                DebugUtils.myDebugLog("addLocalService ==> ipAdressString = "+ipAdressString );
                if(ipAdressString == null)
                {
                    DebugUtils.myDebugLog("addLocalService ==> ipAdressString == null" );
                    ipAdressString = "";
                }
                //把IpAdress也传进去
                record.put(kMapKey_Badminton_IpAdress, ipAdressString);
                
                // Instance name joins name, underscore, id and a suffix: player "P1" with id 42
                // gives "P1_42Instance".
                m_currentRunningServiceInfo = WifiP2pDnsSdServiceInfo.newInstance(inPlayerName+"_"+inUniqueUserId +"Instance", kBonjourWifiP2p_ServiceType, record);
                                
            }
            //进入Add Service环节
            if(m_isStartedAddLocalService == false)
            {
                //Not started AddLocalService              
                DebugUtils.myDebugLog("addLocalService ==>  !m_isStartedAddLocalService" );
                // First request: marks the add as started and sends it.
                addLocalService_rawInnerUse();  
            }
            else
            {
                // Started but not confirmed covers both a failed add and one still awaiting its
                // listener; either way the request is sent again with the same info.
                if(m_isAddLocalServiceCallbackSucceed==false)
                {
                    DebugUtils.myDebugLog("addLocalService ==>  m_isStartedAddLocalService && !m_isAddLocalServiceCallbackSucceed" );
                    
                    addLocalService_rawInnerUse();                    
                }
                else
                {
                    //也通知 FailDelegate
                    DebugUtils.myDebugLog("addLocalService ==>  m_isStartedAddLocalService && m_isAddLocalServiceCallbackSucceed" );
                    // Already added: nothing goes to the manager, and the delegate just hears
                    // ALREADY_ADDED.
                    if(m_myDelegate!=null)
                    {
                    	m_myDelegate.ProtocolBonjourServicePublisher_addSserviceCallback(kBonjourServicePublisher_AddServiceErrorCode_ALREADY_ADDED);
                    }
      
                }
            }
        }
        
        /**
         * Without stored info the delegate gets TARGET_NOT_EXIST at once; otherwise the manager is
         * asked and the answer arrives later in the listener.
         */
        public void removeCurrentLocalService()
        {
            DebugUtils.myDebugLog("removeCurrentLocalService ==> start!" );
            if(m_currentRunningServiceInfo == null)
            {
                //m_currentRunningServiceInfo表明已经不存在了，他为空返回错误
                //也通知Delegate

                DebugUtils.myDebugLog("removeCurrentLocalService ==> m_currentRunningServiceInfo == null!" );
                
                if(m_myDelegate!=null)
                {
                	m_myDelegate.ProtocolBonjourServicePublisher_removeSserviceCallback(kBonjourServicePublisher_RemoveServiceErrorCode_TARGET_NOT_EXIST);
                }
        
            }
            else
            {
                //此时说明他是存在的，要清除他
                m_wifiP2PManager.removeLocalService(m_channel, m_currentRunningServiceInfo, new WifiP2pManager.ActionListener() {
                    @Override
                    public void onSuccess() {
                        DebugUtils.myDebugLog("removeCurrentLocalService ==> onSuccess!" );
                        // State is cleared only here, so the next addLocalService builds a fresh
                        // record and sends a new add; after a failure everything stays and the
                        // removal can be retried.
                        resetData();
                        //也通知Delegate
                        if(m_myDelegate!=null)
                        {
                        	m_myDelegate.ProtocolBonjourServicePublisher_removeSserviceCallback(kBonjourServicePublisher_RemoveServiceErrorCode_SUCCESS);
                        }
                    }
            
                    @Override
                    public void onFailure(int reason) {
                        // Command failed.  Check for P2P_UNSUPPORTED, ERROR, or BUSY
                        
                        DebugUtils.myDebugLog("removeCurrentLocalService ==> onFailure="+reason );
                        
                        //myDelegate也通知一下Failure
                        if(m_myDelegate!=null)
                        {
                        	// The manager's reason is forwarded as is, before the log lines below
                        	// sort it.
                        	m_myDelegate.ProtocolBonjourServicePublisher_removeSserviceCallback(reason);
                        }
                        
                        
                        if(reason==WifiP2pManager.P2P_UNSUPPORTED)
                        {
                            DebugUtils.myDebugLog("removeLocalService P2P isn'tsupported on this device.");
                        }
                        else if(reason==WifiP2pManager.BUSY)
                        {
                            DebugUtils.myDebugLog("removeLocalService P2P is Busy.");
                        }
                        else if(reason==WifiP2pManager.ERROR)
                        {
                            DebugUtils.myDebugLog("removeLocalService P2P ERROR");
                        }
                        else
                        {
                            DebugUtils.myDebugLog("removeLocalService P2P other error!");
                        }
                    }
                });
            }
        }
        
        // Public Function For lib usage !!!!! End    ===========
        
                
        protected void resetData()
        {
            DebugUtils.myDebugLog("resetData!");
            // Clearing all three fields returns the publisher to its never-added state; in this
            // class that happens only after a confirmed removal.
            m_currentRunningServiceInfo = null;
            m_isStartedAddLocalService = false;
            m_isAddLocalServiceCallbackSucceed = false;
        }
        
        /**
         * Needs m_currentRunningServiceInfo set beforehand, as addLocalService does; the result
         * arrives later through the listener, not on return.
         */
        protected void addLocalService_rawInnerUse()
        {
            
            DebugUtils.myDebugLog( "addLocalService_rawInnerUse ==> START");
            // Set before the request is sent, not in the listener, so the started flag holds while
            // the outcome is still unknown.
            m_isStartedAddLocalService = true;
            
            m_wifiP2PManager.addLocalService(m_channel, m_currentRunningServiceInfo, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    DebugUtils.myDebugLog( "addLocalService success");
                    // Set before the delegate is told, so a delegate that calls addLocalService
                    // from this callback gets ALREADY_ADDED.
                    m_isAddLocalServiceCallbackSucceed = true;
                    if(m_myDelegate!=null)
                    {
                    	m_myDelegate.ProtocolBonjourServicePublisher_addSserviceCallback(kBonjourServicePublisher_AddServiceErrorCode_SUCCESS);
                    }
                    
                    
                }
    
                @Override
                public void onFailure(int reason) {
                    // Kept false on failure so the next addLocalService sends the request again
                    // instead of reporting ALREADY_ADDED.
                    m_isAddLocalServiceCallbackSucceed = false;
                    //送回Delegate
                    if(m_myDelegate!=null)
                    {
                    	// The delegate sees the raw reason, e.g. BUSY, which equals the matching
                    	// _BUSY constant above.
                    	m_myDelegate.ProtocolBonjourServicePublisher_addSserviceCallback(reason);
                    }
                    
                    if(reason==WifiP2pManager.P2P_UNSUPPORTED)
                    {
                        DebugUtils.myDebugLog("addLocalService_rawInnerUse P2P isn'tsupported on this device.");
                    }
                    else if(reason== WifiP2pManager.BUSY)
                    {
                        DebugUtils.myDebugLog("addLocalService_rawInnerUse P2P is Busy.");
                    }
                    else if(reason==WifiP2pManager.ERROR)
                    {
                        DebugUtils.myDebugLog("addLocalService_rawInnerUse P2P ERROR");
                    }
                    else
                    {
                        DebugUtils.myDebugLog("addLocalService_rawInnerUse P2P other error!");
                    }
                    
                }
            });
            
            DebugUtils.myDebugLog( "addLocalService_rawInnerUse ==> END");
        }          

}
