/*
 * Works out a Wi-Fi Direct device's own address and its peer's address with a one-shot TCP
 * exchange on port 54322. The entry method checks the delegate, then starts a background thread
 * that takes the client or group-owner role. The client sends the string "c2sMsg", and the owner
 * replies with "s2cMsg_" plus the address it saw the client connect from, so each side learns both
 * addresses. Results and failures go back only through the delegate's callbacks, called on that
 * thread. Replies are read through an object stream limited to strings, and the sockets are also
 * closed in finally blocks.
 */
package org.cocos2dx.cpp.NetVersus;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class MyUtils
{
    // debug tag
    public static final String TAG = "BadmintonOnlineAndroid";

    // message stream that only reads String objects
    private static ObjectInputStream createStringInputStream(InputStream in) throws IOException
    {
        // With both class-lookup hooks overridden, readObject only yields String data; any other
        // class descriptor or any proxy throws InvalidClassException, which the callers' generic
        // catch turns into a failure callback.
        return new ObjectInputStream(in)
        {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
                // The check compares descriptor names only, so the rejection happens before super
                // ever loads the class.
                if(!String.class.getName().equals(desc.getName()))
                {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
                }
                return super.resolveClass(desc);
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
            {
                throw new InvalidClassException("Unexpected proxy class in stream");
            }
        };
    }

    /**
     * Accepts null, and close errors are logged but not rethrown, so it can run in a finally block
     * without replacing the outcome already reported.
     */
    private static void closeQuietly(Socket socket)
    {
        try
        {
            if(socket != null)
            {
                socket.close();
            }
        }
        catch (IOException e)
        {
            DebugUtils.myDebugLog("close ==> exception = " + e.toString());
        }
    }

    // ==> functions
    public static void createSocketToGetLocalIp(final boolean inIsGroupOwner, final String inGroupOwnerIp, final Protocol_WiFiDirectBroadcastReceiver inWifiDirectDelegate)
    {
        // When this check fails, no thread starts and no delegate callback fires; the user only
        // sees the toast.
        if(!inWifiDirectDelegate.getIsCanConnectByCocos())
        {
            DebugUtils.XDebugToast("Not in a room! Can not be connected by cocos!", false);
            return;
        }

        // do connect
        new Thread()
        {
            // Everything below, including every delegate callback, runs on this new thread rather
            // than on the caller's thread.
            public void run()
            {
                // Reported before the role branch, so the delegate hears of the start even if the
                // handshake later fails.
                inWifiDirectDelegate.callback_startGetIpInfo(inIsGroupOwner);

                // A device that is not the group owner dials the owner at inGroupOwnerIp; the
                // owner listens instead.
                if(!inIsGroupOwner)
                {
                    Socket socketClient = null;
                    try
                    {
                        // create socket
                        DebugUtils.myDebugLog("I am client start ");


                        // try 10 times! The owner may not listen yet: a refused or timed-out
                        // attempt closes its socket, so each attempt takes a new one, 500 ms apart.
                        int retry = 10;
                        do
                        {
                            socketClient = new Socket();
                            socketClient.setReuseAddress(true);
                            // This 10 s limit applies to reading the owner's reply; when it runs
                            // out, the outer SocketTimeoutException handler reports failure.
                            socketClient.setSoTimeout(10000);
                            DebugUtils.myDebugLog("I am client ==> connect ==> retry="+ retry);
                            try
                            {
                                // A connect timeout here is itself an IOException, so the inner
                                // catch absorbs it and it counts as one used attempt instead of
                                // reaching the outer timeout handler.
                                socketClient.connect(new InetSocketAddress(inGroupOwnerIp, 54322), 500);
                            }
                            catch (IOException notListening)
                            {
                                // An interrupt during this pause ends the loop through the outer
                                // generic catch, which reports failure.
                                Thread.sleep(500);
                            }
                            // Example: retry starts at 10 and reaches 0 after the tenth failed
                            // attempt, which ends the loop; if every attempt times out, the wait
                            // is about 10 × (500 + 500) ms, roughly 10 s.
                            -- retry;
                        }while(!socketClient.isConnected() && retry > 0);

                        if(!socketClient.isConnected())
                        {
                            // retries used up => get failed
                            DebugUtils.XDebugToast("I am client==>retry failed ==> retry <= 0!", false);
                            inWifiDirectDelegate.callback_failedToGetLocalAndRemoteIp();
                            // The finally block still runs after this return and closes the
                            // socket.
                            return;
                        }

                        // send string
                        OutputStream outputStream = socketClient.getOutputStream();
                        // The output stream is created first because an ObjectOutputStream writes
                        // its header at once, while the owner's ObjectInputStream constructor
                        // blocks until that header arrives; creating them in the opposite order on
                        // both sides could leave each side waiting.
                        ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
                        objectOutputStream.writeObject( "c2sMsg" );

                        // get reply
                        DebugUtils.myDebugLog("Client IP address (I am client) step00: " + socketClient.getInetAddress());
                        // This constructor waits for the owner's stream header, which the owner
                        // only sends after it has read "c2sMsg".
                        ObjectInputStream objectInputStream = createStringInputStream(socketClient.getInputStream());
                        Object obj = objectInputStream.readObject();

                        // This side accepts any reply containing "s2cMsg", while the owner matches
                        // "c2sMsg" exactly. A null object throws here and lands in the generic
                        // catch; a non-matching reply fires neither callback before the sockets
                        // are closed.
                        if( obj.getClass().equals(String.class) && (((String) obj).contains("s2cMsg")) )
                        {
                            DebugUtils.myDebugLog("Client IP address (I am server) step01: " + socketClient.getInetAddress());
                            DebugUtils.myDebugLog("I am client ==> get message from server ==> " + ((String) obj));

                            // success
                            String tmpRemoteIp = inGroupOwnerIp;
                            String tmpLocalIp = "";
                            String[] splitResult = ((String) obj).split("_");
                            DebugUtils.myDebugLog("I am client ==> splitResult ==> " + splitResult.toString());
                            if(splitResult.length >= 2)
                            {
                                tmpLocalIp = splitResult[splitResult.length - 1];
                            }
                            DebugUtils.myDebugLog("I am client ==> final result ==> remoteIp="+ tmpRemoteIp +", localIp="+ tmpLocalIp);
                            // The owner address is passed twice: once as the owner's address and
                            // once as the remote address.
                            inWifiDirectDelegate.callback_getLocalAndRemoteIp(inIsGroupOwner, inGroupOwnerIp, tmpLocalIp, tmpRemoteIp);
                        }


                        // close
                        objectInputStream.close();
                        objectOutputStream.close();
                        outputStream.close();
                        socketClient.close();

                        DebugUtils.myDebugLog("I am client ==> end ");
                    }
                    catch (SocketTimeoutException timeOutException)
                    {
                        DebugUtils.myDebugLog("I am client ==> timeOutException = " + timeOutException.toString());
                        DebugUtils.XDebugToast("I am client==> time out!", false);
                        inWifiDirectDelegate.callback_failedToGetLocalAndRemoteIp();
                    }
                    catch (Exception e)
                    {
                        DebugUtils.myDebugLog("I am client ==> exception = " + e.toString());
                        DebugUtils.XDebugToast("I am client==> exception = "+ e.toString(), false);
                        inWifiDirectDelegate.callback_failedToGetLocalAndRemoteIp();
                    }
                    finally
                    {
                        // Closed on every way out too, with its streams.
                        closeQuietly(socketClient);
                    }
                }
                else
                {
                    // Same port the client dials. While this socket is open, a second
                    // owner-side handshake fails to bind and reports failure; it is closed on
                    // every way out of the try, and so is the accepted socket.
                    Socket acceptedSocket = null;
                    try (ServerSocket serverSocket = new ServerSocket(54322))
                    {
                        // create socket
                        DebugUtils.myDebugLog("I am server ==> start ");
                        serverSocket.setReuseAddress(true); // 允许地址重用
                        serverSocket.setSoTimeout(10000); // 等待10秒
                        // waiting for connect
                        DebugUtils.myDebugLog("I am server ==> before accept ");
                        // The wait is bounded by the 10 s timeout set above; when it runs out, the
                        // SocketTimeoutException handler reports failure.
                        acceptedSocket = serverSocket.accept();
                        DebugUtils.myDebugLog("I am server ==> after accept ");

                        // get message
                        ObjectInputStream objectInputStream = createStringInputStream(acceptedSocket.getInputStream());
                        // This reads the client's stream header and then its string; a non-string
                        // object is rejected by the limited stream.
                        Object obj = objectInputStream.readObject();
                        if( obj.getClass().equals(String.class) && (((String) obj).equals("c2sMsg")) )
                        {
                            DebugUtils.myDebugLog("Client IP address (I am server): " + acceptedSocket.getInetAddress().getHostAddress());

                            // success
                            String tmpRemoteIp = acceptedSocket.getInetAddress().getHostAddress();
                            String tmpLocalIp = inGroupOwnerIp;
                            DebugUtils.myDebugLog("I am server ==> final result ==> remoteIp="+ tmpRemoteIp +", localIp="+ tmpLocalIp);
                            // Success is reported before the reply is written, so an error while
                            // writing would then also fire the failure callback.
                            inWifiDirectDelegate.callback_getLocalAndRemoteIp(inIsGroupOwner, inGroupOwnerIp, tmpLocalIp, tmpRemoteIp);

                            OutputStream outputStream = acceptedSocket.getOutputStream();
                            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
                            objectOutputStream.writeObject( "s2cMsg_" + acceptedSocket.getInetAddress().getHostAddress() );
                            objectOutputStream.close();
                            outputStream.close();
                        }

                        // close
                        objectInputStream.close();
                        acceptedSocket.close();

                        DebugUtils.myDebugLog("I am server ==> end ");
                    }
                    catch (SocketTimeoutException timeOutException)
                    {
                        DebugUtils.myDebugLog("I am server ==> timeOutException = " + timeOutException.toString());
                        DebugUtils.XDebugToast("I am server==> time out!", false);
                        inWifiDirectDelegate.callback_failedToGetLocalAndRemoteIp();
                    }
                    catch (Exception e)
                    {
                        DebugUtils.myDebugLog("I am server ==> exception = " + e.toString());
                        DebugUtils.XDebugToast("I am server==> exception = "+ e.toString(), false);
                        inWifiDirectDelegate.callback_failedToGetLocalAndRemoteIp();
                    }
                    finally
                    {
                        closeQuietly(acceptedSocket);
                    }
                }
            }
        }.start();
    }
}
