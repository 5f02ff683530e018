/*
 * Service contract for two ports, SOAP and SOAP12, each giving its default address and a factory
 * for the shared XiPayWSSoap client type, at that address or at a given URL.
 */
package Rennetix.XiPaySoap30;

public interface XiPayWS extends javax.xml.rpc.Service {
    public String getXiPayWSSoapAddress();

    public XiPayWSSoap getXiPayWSSoap() throws javax.xml.rpc.ServiceException;

    public XiPayWSSoap getXiPayWSSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
    
    public String getXiPayWSSoap12Address();

    public XiPayWSSoap getXiPayWSSoap12() throws javax.xml.rpc.ServiceException;

    public XiPayWSSoap getXiPayWSSoap12(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
