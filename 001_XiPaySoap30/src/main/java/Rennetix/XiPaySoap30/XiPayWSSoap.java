package Rennetix.XiPaySoap30;

/**
 * The port interface that both the SOAP 1.1 and the SOAP 1.2 port return.
 */
public interface XiPayWSSoap extends java.rmi.Remote {
}
